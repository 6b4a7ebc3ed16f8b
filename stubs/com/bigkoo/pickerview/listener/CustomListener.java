// Stand-in for Android-PickerView (not served on Maven Central):
// receives the inflated custom layout given to setLayoutRes, so the caller can wire its own
// buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
