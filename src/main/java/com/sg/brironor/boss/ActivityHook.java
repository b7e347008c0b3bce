/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.sg.brironor.boss;

public interface ActivityHook {
}
