/*
 * Builds one drawable node of an animation frame from a pose. A pose of kind 0 becomes an atlas
 * region, loading the atlas into the actor's shared cache on first use and adding the pack to the
 * animation's pack list. Any other kind builds child nodes from a nested animation's frame.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.Assets;

/**
 * A frame element of an {@link AnimatedActor}: either an atlas region or the
 * child nodes of a nested animation.
 */
final class FrameNode
{
    final AnimatedActor owner;
    FramePose frame;
    FrameNode[] children;
    AtlasRegion region;

    public FrameNode(AnimatedActor animatedActor, FramePose frame, boolean copyFrame)
    {
        this.owner = animatedActor;

        if (copyFrame)
        {
            this.frame = new FramePose(frame);
        }
        else
        {
            this.frame = frame;
        }

        switch (frame.kind)
        {
            case 0:
                // A provider on the owner overrides every sprite node's pack name; it is read only
                // here, at construction.
                final String packName = (owner.atlasProvider != null) ? owner.atlasProvider.getName() : frame.packName;
                final String imageName = frame.name;

                TextureAtlas activeAtlas = (TextureAtlas) AnimatedActor.atlasCache.get(packName);
                if (activeAtlas == null)
                {
                    activeAtlas = Assets.loadAtlas(packName + ".pack");
                    // Within one resetPlayback build each pack loads once, since resetPlayback
                    // clears this cache after its nodes are built.
                    AnimatedActor.atlasCache.put(packName, activeAtlas);
                    final Array list = AnimationCache.getPackList(owner.animName);
                    // The false flag compares with equals, so each pack name is listed once.
                    if (!list.contains(packName, false)) list.add(packName);
                }
                region = activeAtlas.findRegion(imageName);
                break;
            default:
                // Nested animation: build child nodes for the referenced frame
                AnimationData cachedData = AnimationCache.getByKey(AnimationCache.joinKey(frame.packName, frame.name));
                int pos = AnimationPlayer.frameOf(cachedData.frames, frame.time);
                final FramePose[] track = cachedData.elements[pos];
                children = new FrameNode[track.length];
                for (int i = 0; i < track.length; i++)
                {
                    FramePose actFP = track[i];
                    if (animatedActor.absolutePositions)
                    {
                        actFP = AnimatedActor.combineFrames(frame, actFP);
                    }
                    // With absolute positions the child pose comes from combineFrames, whose
                    // shared scratch pose the next call overwrites, so it is wrapped in a new
                    // FramePose.
                    children[i] = new FrameNode(owner, actFP, animatedActor.absolutePositions);
                }
        }
    }
}
