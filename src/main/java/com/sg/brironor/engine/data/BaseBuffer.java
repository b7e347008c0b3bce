/*
 * Abstract base with no fields or methods, so subclasses inherit nothing from it.
 */
package com.sg.brironor.engine.data;

public abstract class BaseBuffer {
}
