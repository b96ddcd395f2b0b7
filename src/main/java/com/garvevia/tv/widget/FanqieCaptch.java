/*
 * Keeps one shared instance holding the Random and the current code, so each createBitmap() call
 * replaces the code that getCode() reports. A caller must therefore check the user's input against
 * getCode() after showing an image and before asking for the next one. The picture is a fixed 200
 * by 80 pixel bitmap on a light grey ground.
 */
package com.garvevia.tv.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha: createBitmap() picks a new random code and draws it, slightly shifted and
 * rotated, over noise lines; getCode() returns the code of the last image drawn.
 */
public class FanqieCaptch {

    /**
     * 52 characters: 0, 1, i, j, l, o, z, I, O and Z are not among them.
     */
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y'
    };
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 50;
    private static final int LINE_COUNT = 4;

    private static FanqieCaptch instance;

    private final Random random = new Random();
    private String code;

    private FanqieCaptch() {
    }

    public static synchronized FanqieCaptch getInstance() {
        if (instance == null) {
            instance = new FanqieCaptch();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 240, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);

        // With a width of 200 and 4 characters, step is 40, so character i starts at 40*i + 20
        // plus 0 to 19 pixels: the last one starts at most at 159.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            float x = step * i + step / 2f + random.nextInt(step / 2);
            // Baseline is 40 + 16.7 plus 0 to 15 minus 8, so between about 48.7 and 63.7.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(HEIGHT / 5) - HEIGHT / 10f;
            // Saving and restoring around each character stops one glyph's rotation of -15 to 14
            // degrees from adding to the next.
            canvas.save();
            canvas.rotate(random.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }

        // The lines are drawn after the text, so they cross over the characters.
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code of the last image from createBitmap(); null before the first image.
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    private int randomColor() {
        // Keeping each channel below 160 keeps text and lines darker than the grey background of
        // 240.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
