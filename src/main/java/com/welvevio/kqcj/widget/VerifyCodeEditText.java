/*
 * EditText set up in its constructor for numeric input with a length cap. clearCode resets the
 * text so the next entry starts empty.
 */
package com.welvevio.kqcj.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for the SMS verification code: digits only, at most CODE_LENGTH of them. The code screen
 * acts when the sixth digit is typed, and clears the input before a new code is sent.
 */
public class VerifyCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    public VerifyCodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Replaces any inputType from XML; TYPE_CLASS_NUMBER alone gives a digit keyboard without
        // sign or decimal point.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set before, including an XML maxLength. Pasted text longer than six
        // characters is cut to its first six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    /**
     * Empties the input, so the next code is typed from the first digit.
     */
    public void clearCode() {
        setText("");
    }
}
