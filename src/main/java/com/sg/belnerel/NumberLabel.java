/*
 * Shows an integer as images by slicing one texture region into ten equal digit frames. draw
 * splits the value into decimal digits and places each frame using the spacing and one of five
 * alignment modes. getTextWidth uses the same digit count.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Draws a non-negative integer with ten digit frames cut from one texture strip. */
public final class NumberLabel extends ImageActor {
    
    TextureRegion[] digitFrames;
    private int value;
    private float spacing;
    private int frameX, frameY, frameWidth, frameHeight;

    public NumberLabel(TextureRegion frames, float width, float height, int align, float spacing, int value)
    {
        super(frames, width, height, align);
        initFrames(frames, spacing, value);
    }

    public NumberLabel(TextureRegion frames, int value)
    {
        super(frames, 603f, 384f, 4, true);
        // This constructor uses zero spacing.
        initFrames(frames, 0f, value);
    }
    
    private void initFrames(TextureRegion frames, float spacing, int value)
    {
        Texture texture = frames.getTexture();
        digitFrames = new TextureRegion[10];
        frameX = frames.getRegionX();
        frameY = frames.getRegionY() - frames.getRegionHeight();
        // Integer division: a 205-pixel strip gives 20-pixel frames, and the last 5 pixels go
        // unused.
        frameWidth = frames.getRegionWidth() / digitFrames.length;
        frameHeight = frames.getRegionHeight();
        for (int i = 0; i < digitFrames.length; i++) {
            digitFrames[i] = new TextureRegion(texture, frameX + frameWidth * i, frameY, frameWidth, frameHeight);
            // Each digit region is flipped vertically before use.
            digitFrames[i].flip(false, true);
        }
        setValue(value);
        this.spacing = spacing;
    }

    public void setValue(int value)
    {
        // Negative values are stored as 0.
        this.value = Math.max(0, value);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int digitCount = 0, val = value;
        // A do-while counts 0 as one digit.
        do {
            val /= 10;
            digitCount++;
        } while (val > 0);
        int[] digits = new int[digitCount];

        // least significant digit first
        int idx = 0;
        val = value;
        do {
            digits[idx++] = val % 10;
            val /= 10;
        } while (val > 0);

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        int align = getAlign();
        switch (align) {
            case 0:
                // Modes 0 and 1 start at getX and run right. With value 123, frame width 10 and
                // spacing 0, the digits go at x, x+10 and x+20. Mode 1 is also lowered by one
                // frame height.
                for (int i = digits.length; i > 0; i--) {
                    batch.draw(digitFrames[digits[i-1]],
                        getX() + (digits.length-1) * frameWidth - (frameWidth * (i-1)) + spacing * (digits.length-i),
                        getY());
                }
                break;
            case 1:
                for (int i = digits.length; i > 0; i--) {
                    batch.draw(digitFrames[digits[i-1]],
                        getX() + (digits.length-1) * frameWidth - (frameWidth * (i-1)) + spacing * (digits.length-i),
                        getY() - frameHeight);
                }
                break;
            case 2:
                // Modes 2 and 3 end at getX. For 123 the digits go at x-20, x-10 and x. Mode 3 is
                // also lowered by one frame height.
                for (int i = digits.length; i > 0; i--) {
                    batch.draw(digitFrames[digits[i - 1]],
                        getX() - (frameWidth * (i - 1)) + spacing * (digits.length - i),
                        getY());
                }
                break;
            case 3:
                for (int i = digits.length; i > 0; i--) {
                    batch.draw(digitFrames[digits[i - 1]],
                        getX() - (frameWidth * (i - 1)) + spacing * (digits.length - i),
                        getY() - frameHeight);
                }
                break;
            case 4:
                for (int i = digits.length; i > 0; i--) {
                    // Mode 4 centres on getX using integer halves. For 123 with width 10 the
                    // digits go at x-15, x-5 and x+5. Any align value outside 0 to 4 draws
                    // nothing.
                    batch.draw(digitFrames[digits[i-1]],
                        (digits.length-1) * frameWidth / 2 + getX() - frameWidth / 2 - (frameWidth * (i-1)) + spacing * (digits.length-i),
                        getY() - (float)(frameHeight / 2));
                }
                break;
        }
    }

    public int getValue() { return value; }
    public float getTextWidth() {
        int digitCount = 0, val = value;
        do {
            val /= 10;
            digitCount++;
        } while (val > 0);
        // One spacing is added per digit. For 123, width 10 and spacing 2, the result is 36.
        return (frameWidth * digitCount + (digitCount * spacing));
    }
}
