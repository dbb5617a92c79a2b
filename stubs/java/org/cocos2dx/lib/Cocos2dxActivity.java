/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity whose content view is the frame
 * layout that the game view would sit in. It renders nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    public FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /** The engine shows or hides the navigation buttons; this stand-in has none to hide. */
    public void setEnableVirtualButton(boolean value) {
    }
}
