/*
 * Text view that loads the Lato regular font from the app's assets in its layout constructor. It
 * sets the typeface only when loading returns a non-null result.
 */
package com.example.newlivevideochat.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "font/latoregular.ttf");
        if(face!=null) {
            this.setTypeface(face);
        }
    }
}
