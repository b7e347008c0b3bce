package com.sg.raltaria.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.ShapeDrawer;

/**
 * Actor that plays a cached frame animation. Each frame is a list of nodes, and a node is either
 * an atlas region or the children of a nested animation. Poolable: reset() restores the
 * constructor defaults.
 */
public class AnimatedActor extends Actor implements Poolable
{
    public static boolean debugBounds = false;
    /**
     * When <code>true</code>, nested child frames are combined with their
     * parent's transform once, when the frame nodes are built. When
     * <code>false</code>, that combination is done at draw time.
     */
    public boolean absolutePositions = false;
    private AnimationPlayer playback;
    private Frame[] frameEvents;
    private FrameNode[][] frameNodes;
    /**
     * Index into frameNodes and frameEvents, always derived as |frameCursor| - 1.
     */
    private short currentIndex;
    /**
     * One-based and signed. Only its magnitude gives the frame, and draw skips frames while it is
     * negative. For example, -3 and 3 both select index 2.
     */
    private short frameCursor;
    private byte playMode;
    private byte flipMode;
    private boolean playing;
    private Callback listener;
    /**
     * One region shared by every instance for drawing. It is refilled from the source region
     * before each draw so the flips applied here never reach the atlas's own regions.
     */
    private static AtlasRegion sharedRegion = null;
    String animName;
    /**
     * Resolves the texture atlas pack name for sprite frame nodes.
     *
     * <p>Read at the moment a {@link FrameNode} is constructed. When
     * {@code null} the node falls back to the frame pose's own
     * {@code packName}.
     */
    NameProvider atlasProvider;
    /**
     * Pack name to TextureAtlas lookup, filled while FrameNodes are built and cleared after each
     * playback reset.
     */
    static final ObjectMap atlasCache = new ObjectMap();
    /**
     * Shared scratch poses, so drawing allocates nothing. Each is only valid until the next call
     * that fills it.
     */
    private static final FramePose localFrame = new FramePose();
    private static final FramePose scratchFrame = new FramePose();

    public AnimatedActor()
    {
        playMode = 2;
        currentIndex = 0;
        frameCursor = 1;
        playing = true;
    }

    public AnimatedActor(String animName, String clipName)
    {
        this();
        resetPlayback(animName, clipName, playMode, atlasProvider, listener, absolutePositions);
    }

    public AnimatedActor(String animName, String clipName, byte playMode)
    {
        this();
        resetPlayback(animName, clipName, (byte) 2, atlasProvider, listener, false);
    }

    /**
     * Combines a child pose with its parent's transform into a shared scratch
     * pose. The returned pose is overwritten by the next call.
     */
    static FramePose combineFrames(final FramePose baseFrame, final FramePose act)
    {
        final float bOX = baseFrame.originX;
        final float bOY = baseFrame.originY;

        final float aX = act.x;
        final float aY = act.y;
        float aRot = act.rotation;
        float aSX = act.scaleX;
        float aSY = act.scaleY;

        // Calculate offsets inline
        float localOX = bOX + (-aX - act.originX);
        float localOY = -aY - act.originY + bOY;

        // Pivot position in the child's space
        float X = aX - (-localOX);
        float Y = aY - (-localOY);

        // Local origin deltas
        float ox = -localOX;
        float oy = -localOY;

        // Accumulate parent scales
        final float activeSX = baseFrame.scaleX;
        final float activeSY = baseFrame.scaleY;

        // Skipping the multiply keeps results exact for the common unscaled parent.
        if (activeSX != 1.0f || activeSY != 1.0f)
        {
            ox *= activeSX;
            oy *= activeSY;
            aSX *= activeSX;
            aSY *= activeSY;
        }

        // Compute accumulated rotation and position utilizing libGDX's trig lookup tables
        float rotation = aRot;
        final float baseRotation = baseFrame.rotation;

        // With no parent rotation the offset is added unrotated, which avoids the table lookup.
        if (baseRotation != 0)
        {
            final float cos = MathUtils.cosDeg(baseRotation);
            final float sin = MathUtils.sinDeg(baseRotation);

            float x = ox * cos - oy * sin;
            float y = oy * cos + ox * sin;

            X += x;
            Y += y;
            rotation = aRot + baseRotation;
        }
        else
        {
            X += ox;
            Y += oy;
        }

        // Evaluate flips and center-point mirroring
        float accWdh = act.width;
        float accHgh = act.height;
        float accOriginX = act.originX;
        float accOriginY = act.originY;

        final float accWidth = baseFrame.width;
        final float accHeight = baseFrame.height;

        final FramePose temp = scratchFrame;
        temp.width = accWdh;
        temp.height = accHgh;

        // Flip bits combine by XOR, so a child flipped on the same axis as its parent ends up
        // unflipped. For example, 1 ^ 3 = 2.
        temp.flip = (byte) (baseFrame.flip ^ act.flip);

        // Mirror inside the parent's bounds according to the parent's flip
        switch (baseFrame.flip)
        {
            case 1:
                // A single-axis mirror reverses the rotation direction. Mirroring both axes is a
                // half turn, so the angle is kept.
                rotation = 360 - rotation;
                // Reflects the child's box across the parent's width. Parent width 100, child x 10
                // and width 20 gives x = 70.
                X = accWidth - X - accWdh;
                accOriginX = (accWdh - accOriginX);
                break;
            case 2:
                rotation = 360 - rotation;
                Y = accHeight - Y - accHgh;
                accOriginY = (accHgh - accOriginY);
                break;
            case 3:
                X = accWidth - X - accWdh;
                Y = accHeight - Y - accHgh;
                accOriginX = (accWdh - accOriginX);
                accOriginY = (accHgh - accOriginY);
                break;
        }

        temp.packName = act.packName;
        temp.name = act.name;
        temp.kind = act.kind;
        temp.scaleX = aSX;
        temp.scaleY = aSY;
        temp.originX = accOriginX;
        temp.originY = accOriginY;
        temp.x = X + baseFrame.x;
        temp.y = Y + baseFrame.y;
        temp.rotation = rotation;
        temp.tint = act.tint;

        return temp;
    }

    /**
     * Draws one region with the pose's transform, flip and tint alpha.
     */
    private void drawFrame(final Batch spriteBatch, final FramePose fp, final AtlasRegion region)
    {
        // Poses are relative to the actor's origin. hit() shifts by the same origin so hits match
        // what is drawn.
        final float px = fp.x - getOriginX();
        final float py = fp.y - getOriginY();
        final float originX = fp.originX;
        final float originY = fp.originY;

        final float scaleX = fp.scaleX;
        final float scaleY = fp.scaleY;
        final float rotation = fp.rotation;

        final float sw = fp.width;
        final float sh = fp.height;
        final int tint = fp.tint;

        final Color color = spriteBatch.getColor();
        final float savedAlpha = color.a;
        // A tint of -1 means none. Otherwise only the top byte is used, as an alpha multiplier.
        // For example, 0x80 gives 128/255, about 0.5 of the batch alpha.
        final boolean hasTint = tint != -1;
        if (hasTint)
        {
            float alpha = (tint & 0xff000000) >>> 24;
            float multiplier = alpha / 255f;
            alpha = color.a * multiplier;
            spriteBatch.setColor(color.r, color.g, color.b, alpha);
        }

        final byte flipScreen = fp.flip;

        if (sharedRegion == null)
        {
            sharedRegion = new AtlasRegion(region);
        }
        else
        {
            // setRegion copies the source texture coordinates, which discards any flip left over
            // from the previous draw before the new flip is applied.
            sharedRegion.setRegion(region);
            sharedRegion.index = region.index;
            sharedRegion.name = region.name;
            sharedRegion.offsetX = region.offsetX;
            sharedRegion.offsetY = region.offsetY;
            sharedRegion.packedWidth = region.packedWidth;
            sharedRegion.packedHeight = region.packedHeight;
            sharedRegion.originalWidth = region.originalWidth;
            sharedRegion.originalHeight = region.originalHeight;
            sharedRegion.rotate = region.rotate;
            sharedRegion.names = region.names;
            sharedRegion.values = region.values;
        }

        switch (flipScreen)
        {
            case 1:
                sharedRegion.flip(true, false);
                break;
            case 2:
                sharedRegion.flip(false, true);
                break;
            case 3:
                sharedRegion.flip(true, true);
                break;
        }

        final AtlasRegion texReg = sharedRegion;
        // The plain position-only draw is used when there is no scale, rotation or packed
        // rotation.
        if (scaleX != 1 || scaleY != 1 || rotation != 0 || sharedRegion.rotate)
        {
            // A mirrored scale reverses the rotation direction
            float effectiveRot = rotation;
            if (scaleX * scaleY < 0) effectiveRot = 360.0f - effectiveRot;

            if (sharedRegion.rotate)
            {
                // Regions stored rotated in the pack are drawn through the overload with the
                // clockwise flag, so the packed rotation is undone.
                spriteBatch.draw(sharedRegion, px, py, originX, originY, sw, sh, scaleX, scaleY, effectiveRot, false);
            }
            else
            {
                spriteBatch.draw(sharedRegion, px, py, originX, originY, sw, sh, scaleX, scaleY, effectiveRot);
            }
        }
        else
        {
            spriteBatch.draw(sharedRegion, px, py);
        }
        if (hasTint)
        {
            // Restores the batch colour saved before the tint, so later draws are not dimmed.
            spriteBatch.setColor(color.r, color.g, color.b, savedAlpha);
        }
    }

    public final String getAnimName()
    {
        return animName;
    }

    /**
     * Resumes playback from the given frame.
     *
     * @param frame zero-based frame index
     */
    public final void playFrom(int frame)
    {
        playing = true;
        // The cursor is one-based, so frame 0 becomes cursor 1.
        frameCursor = (short) (frame + 1);
    }

    /**
     * Sets a callback invoked when the player reports that playback has finished.
     *
     * @param listener callback to run, or null to detach
     */
    public final void setListener(Callback listener)
    {
        this.listener = listener;
    }

    /**
     * Fires the scripts of a clip of the current animation.
     *
     * @param targetAnim clip name
     */
    public final void loadEvents(String targetAnim)
    {
        AnimationData cachedData = AnimationCache.findAnimation(animName, targetAnim);
        fireEvents(cachedData.scripts);
    }

    /**
     * Passes the scripts to the global frame listener, if there is one.
     * @param scripts frame scripts
     */
    private void fireEvents(String[][] scripts)
    {
        FrameListener globalHook = AnimationCache.getListener();
        if (globalHook != null && scripts != null && scripts.length != 0)
        {
            globalHook.onFrame(this, scripts);
        }
    }

    private void resetPlayback(String animName, String clipName, byte playMode, NameProvider atlasProvider, Callback listener, boolean absolutePositions)
    {
        this.absolutePositions = absolutePositions;
        AnimationData cachedData = AnimationCache.findAnimation(animName, clipName);
        if (cachedData == null)
        {
            System.err.println("can't find animation [" + animName + " " + clipName + "]\r\n begin");
            for (String name : AnimationCache.getAnimationNames())
            {
                System.err.println(" __________ " + name);
            }
            System.err.println(" __________ end");
            return;
        }
        this.playMode = playMode;
        this.listener = listener;
        this.animName = animName;
        this.atlasProvider = atlasProvider; // pass callback reference down
        // picks holds the node poses of each frame of the clip, outer index frame and inner index
        // element.
        FramePose[][] picks = cachedData.elements;
        frameNodes = new FrameNode[picks.length][];

        for (int i = 0; i < picks.length; i++)
        {
            frameNodes[i] = new FrameNode[picks[i].length];
            for (int j = 0; j < picks[i].length; j++)
            {
                // Poses from the cache are shared and are not copied. Only nested children that
                // were combined get their own copy.
                frameNodes[i][j] = new FrameNode(this, picks[i][j], false);
            }
        }

        frameEvents = cachedData.frames;
        // Cleared after the nodes are built, so atlases are shared only within a single build.
        atlasCache.clear();

        playback = new AnimationPlayer(SceneManager.getInstance(), frameEvents, playMode);
        playback.advance(0);
        setOrigin(cachedData.originX, cachedData.originY);
        setSize(cachedData.width, cachedData.height);
        setName(cachedData.name);

        fireEvents(cachedData.scripts);
        // The cursor and index are taken from the player after setup, so the first draw shows the
        // clip's starting frame.
        frameCursor = playback.advance(0);
        currentIndex = (short) (Math.abs(frameCursor) - 1);
    }

    /**
     * Switches to a clip of an animation, keeping the current play mode.
     *
     * @param animName animation name
     * @param clipName clip name
     */
    public void setAnimation(String animName, String clipName)
    {
        resetPlayback(animName, clipName, playMode, atlasProvider, listener, absolutePositions);
    }

    /**
     * Switches to a clip of an animation with the given play mode and
     * positioning mode.
     *
     * @param animName animation name
     * @param clipName clip name
     * @param playMode play mode passed to the player
     * @param absolutePositions see {@link #absolutePositions}
     */
    public void setAnimationWithMode(String animName, String clipName, byte playMode, boolean absolutePositions)
    {
        resetPlayback(animName, clipName, playMode, atlasProvider, listener, absolutePositions);
    }

    /**
     * Advances playback, notifies the listener when finished and fires the
     * scripts of a newly reached frame.
     */
    @Override
    public void act(float dt)
    {
        super.act(dt);
        if (playback != null)
        {
            if (listener != null && playback.isFinished())
            {
                listener.invoke();
                // The listener may reset or repool this actor, which clears playback. Stop here in
                // that case.
                if (playback == null) return;
            }
            if (playing)
            {
                frameCursor = playback.advance(dt);
            }
            else
            {
                // While stopped, the cursor is only normalised by the player and does not advance
                // with time.
                frameCursor = (short) playback.resolveLoop(frameCursor);
            }
            currentIndex = (short) (Math.abs(frameCursor) - 1);
            if (playback.hasFrameChanged())
            {
                final short fixedCursor = (short) currentIndex;

                final FrameListener globalHook = AnimationCache.getListener();
                if (globalHook != null)
                {
                    // A negative index means no frame was selected. Scripts are only fired for a
                    // real frame.
                    if (fixedCursor >= 0)
                    {
                        final Frame pivotFrame = frameEvents[fixedCursor];
                        if (pivotFrame.scripts != null && pivotFrame.scripts.length != 0)
                        {
                            globalHook.onFrame(this, frameEvents[fixedCursor].scripts);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return the "area" box (x, y, w, h) of the current frame's scripts, else of the clip's
     *         scripts, else null
     */
    public final float[] getFrameHitBox()
    {
        float[] box = null;
        if (frameEvents != null)
        {
            box = findArea(frameEvents[currentIndex].scripts);
        }
        if (box == null && animName != null)
        {
            AnimationData clip = AnimationCache.findAnimation(animName, getName());
            if (clip != null)
            {
                box = findArea(clip.scripts);
            }
        }
        return box;
    }

    /**
     * @return the last "area x,y,w,h" entry of the scripts with exactly four integers, or null
     */
    public static float[] findArea(String[][] scripts)
    {
        float[] area = null;
        for (int i = 0; scripts != null && i < scripts.length; i++)
        {
            String[] entry = scripts[i];
            // entry[0] is read before any length check, so "area" entries need two elements.
            if (entry != null && entry[0].equals("area"))
            {
                String[] coords = RandomUtil.split(entry[1], ",");
                // Anything other than exactly four values is skipped.
                if (coords.length == 4)
                {
                    area = new float[4];
                    for (int j = 0; j < 4; j++)
                    {
                        area[j] = Integer.parseInt(coords[j]);
                    }
                }
            }
        }
        return area;
    }

    /**
     * Stops playback and sets the frame cursor back to the first frame.
     */
    public final void stop()
    {
        playing = false;
        frameCursor = 1;
    }

    /**
     * @return the frame cursor minus one
     */
    public final int getFrameIndex()
    {
        // This is the signed cursor minus one, not |cursor| - 1. A negative cursor therefore gives
        // a value below -1.
        return frameCursor - 1;
    }

    /**
     * Draws the nodes of the current frame, then the debug bounds if enabled.
     */
    @Override
    public void draw(Batch spriteBatch, float parentAlpha)
    {
        if (playback != null)
        {
            final Color color = getColor();
            spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            // Nothing is drawn while the cursor is negative, but debug bounds still are.
            if (frameCursor >= 0)
            {
                final FrameNode[] currentFrame = frameNodes[currentIndex];
                boolean hasTint;
                for (int i = 0; i < currentFrame.length; i++)
                {
                    // Only nested nodes apply their tint here, once for all their children. Region
                    // nodes apply their tint inside drawFrame.
                    if (hasTint = currentFrame[i].children != null)
                    {
                        int tint = currentFrame[i].frame.tint;
                        Color temp = spriteBatch.getColor();
                        final float savedAlpha = temp.a;
                        hasTint = tint != -1;
                        if (hasTint)
                        {
                            float alpha = (tint & 0xff000000) >>> 24;
                            float multiplier = alpha / 255f;
                            alpha = temp.a * multiplier;
                            spriteBatch.setColor(temp.r, temp.g, temp.b, alpha);
                        }
                        FrameNode[] elements = currentFrame[i].children;
                        for (int j = 0; j < elements.length; j++)
                        {
                            // Children were already combined with their parent when absolutePositions is set
                            FramePose preparedFrame;
                            if (!absolutePositions)
                            {
                                preparedFrame = combineFrames(currentFrame[i].frame, elements[j].frame);
                            }
                            else
                            {
                                preparedFrame = elements[j].frame;
                            }
                            // The actor's own transform is applied last, so every node ends up in
                            // stage space.
                            preparedFrame = combineFrames(captureState(), preparedFrame);
                            drawFrame(spriteBatch, preparedFrame, elements[j].region);
                        }
                        if (hasTint)
                        {
                            spriteBatch.setColor(temp.r, temp.g, temp.b, savedAlpha);
                        }
                    }
                    else
                    {
                        FramePose preparedFrame;
                        preparedFrame = combineFrames(captureState(), currentFrame[i].frame);
                        drawFrame(spriteBatch, preparedFrame, currentFrame[i].region);
                    }
                }
            }

            if (debugBounds)
            {
                final float fOX = getX() - getOriginX() * getScaleX();
                final float fOY = getY() - getOriginY() * getScaleY();
                final float w = getWidth() * getScaleX();
                final float h = getHeight() * getScaleY();
                final float originX = getOriginX() * getScaleX();
                final float originY = getOriginY() * getScaleY();
                float rotation = getRotation();

                float effectiveRotation = rotation;
                // Matches combineFrames: a single-axis flip reverses the rotation direction.
                if (flipMode == 1 || flipMode == 2)
                {
                    effectiveRotation = 360.0f - effectiveRotation;
                }
                ShapeDrawer.drawRotatedRect(spriteBatch, Color.GREEN, fOX, fOY, w, h, originX, originY, effectiveRotation);
            }
        }
    }

    /**
     * Copies the actor's transform into a shared pose.
     *
     * @return the shared pose
     */
    private FramePose captureState()
    {
        localFrame.x = getX();
        localFrame.y = getY();
        localFrame.width = getWidth();
        localFrame.height = getHeight();
        localFrame.originX = getOriginX();
        localFrame.originY = getOriginY();
        localFrame.rotation = getRotation();
        localFrame.scaleX = getScaleX();
        localFrame.scaleY = getScaleY();
        localFrame.flip = flipMode;
        // -1 means no tint, so the actor pose never changes the alpha.
        localFrame.tint = -1;
        return localFrame;
    }

    /**
     * Hit-tests with the coordinates shifted by the actor's origin.
     */
    @Override
    public Actor hit(float screenX, float screenY, boolean touchable)
    {
        return super.hit(getOriginX() + screenX, getOriginY() + screenY, touchable);
    }

    /**
     * Restores the defaults so the actor can be pooled again.
     */
    @Override
    public void reset()
    {
        playMode = 2;
        flipMode = 0;
        absolutePositions = false;
        frameCursor = 1;
        currentIndex = 0;
        playing = true;
        playback = null;
        listener = null;
        atlasProvider = null; // drop provider reference
        // The shared region is static, so pooling any instance drops it for all. It is recreated
        // on the next draw.
        sharedRegion = null;
        frameEvents = null;
        animName = null;
        setColor(Color.WHITE);
        setBounds(0f, 0f, 0f, 0f);
        setName(null);
    }
}
