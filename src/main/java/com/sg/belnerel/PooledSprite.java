/*
 * Recycles lightweight image actors through a shared libGDX pool, and BossActor uses them as map
 * tiles with a collision box and a kind. obtain fills a pooled sprite with a region, position, box
 * and kind; release detaches it and returns it to the pool, and reset clears it for reuse. draw
 * applies alignment, the box offset, optional additive blending and an optional clip rectangle.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.ShapeDrawer;

public class PooledSprite extends Actor implements Poolable {
   /**
    * Shared by every sprite and filled with 400 new instances once, when the class loads.
    */
   static Pool pool = new PooledSpritePool();
   private float[] box;
   private float[] clip;
   private int align;
   private int kind;
   private TextureRegion regionPublic;
   private boolean additive;
   boolean released = false;


   public final float getBoxValue(int index) {
      return this.box[index];
   }

   static {
      for(int i = 0; i < 400; ++i) {
         pool.free(new PooledSprite());
      }

   }

   public final int getKind() {
      return this.kind;
   }

   /**
    * Region size sets the actor size; with no box the box covers the whole sprite from (0, 0).
    */
   static PooledSprite obtain(AtlasRegion region, float x, float y, float[] box, int kind) {
      PooledSprite sprite = (PooledSprite)pool.obtain();
      sprite.regionPublic = region;
      sprite.setPosition(x, y);
      sprite.align = 0;
      sprite.setWidth((float)sprite.regionPublic.getRegionWidth());
      sprite.setHeight((float)sprite.regionPublic.getRegionHeight());
      if(box == null) {
         sprite.box = new float[]{0.0F, 0.0F, sprite.getWidth(), sprite.getHeight()};
      } else {
         // The caller's array is kept by reference, so the caller must not change it while the
         // sprite is in use.
         sprite.box = box;
      }

      sprite.setTouchable(Touchable.disabled);
      sprite.kind = kind;
      sprite.additive = false;
      // Clearing released here lets release work again after reuse.
      sprite.released = false;
      return sprite;
   }

   /**
    * Pool keeps at most 400 free objects, so frees past that limit are not kept.
    */
   public static void fillPool() {
      for(int i = 0; i < 400; ++i) {
         pool.free(new PooledSprite());
      }

   }

   public final float[] getBoxArray() {
      return this.box;
   }

   /**
    * The released flag makes a second release a no-op instead of freeing the same sprite into the
    * pool twice.
    */
   public final void release() {
      if(!this.released) {
         super.remove();
         pool.free(this);
         this.released = true;
      }

   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      float width = this.getWidth();
      float height = this.getHeight();
      float originX = this.getOriginX();
      float originY = this.getOriginY();
      float scaleX = this.getScaleX();
      float scaleY = this.getScaleY();
      float rotation = this.getRotation();
      float alignedX = RandomUtil.alignX(this.getX(), width, this.align);
      float alignedY = RandomUtil.alignY(this.getY(), height, this.align);
      Color color = this.getColor();
      // Additive blending (GL_SRC_ALPHA, GL_ONE)
      if(this.additive) {
         batch.setBlendFunction(770, 1);
      }

      batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
      // The box offset shifts the image from its aligned position, and the collision box uses the
      // same offsets.
      float drawX = this.box[0] + alignedX;
      float drawY = alignedY + this.box[1];
      // With a clip the texture's integer sub-rectangle is drawn at its own size, without origin,
      // scale or rotation.
      if(this.clip != null) {
         batch.draw(this.regionPublic.getTexture(), drawX, drawY, (int)this.clip[0], (int)this.clip[1], (int)this.clip[2], (int)this.clip[3]);
      } else {
         batch.draw(this.regionPublic, drawX, drawY, originX, originY, width, height, scaleX, scaleY, rotation);
      }

      if(GameMain.debug) {
         ShapeDrawer.drawRect(batch, Color.RED, this.getX(), this.getY(), this.box[2], this.box[3]);
      }

      // Restore normal alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
      if(this.additive) {
         batch.setBlendFunction(770, 771);
      }

   }

   @Override
   public void reset() {
      this.box = null;
      this.clip = null;
      this.align = 0;
      this.kind = 0;
      this.regionPublic = null;
      this.setSize(0.0F, 0.0F);
      this.setPosition(0.0F, 0.0F);
      this.setRotation(0.0F);
      this.setScale(1.0F, 1.0F);
      this.setOrigin(0.0F, 0.0F);
      this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.setVisible(true);
      this.clear();
   }


}
