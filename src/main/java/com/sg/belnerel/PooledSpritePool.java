/*
 * libGDX Pool of PooledSprite, initial capacity 100, at most 400 free objects.
 */
package com.sg.belnerel;

import com.badlogic.gdx.utils.Pool;

final class PooledSpritePool extends Pool {
   PooledSpritePool() {
      super(100, 400);
   }

   @Override
   protected final Object newObject() {
      return new PooledSprite();
   }
}
