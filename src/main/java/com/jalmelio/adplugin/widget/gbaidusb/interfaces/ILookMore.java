/*
 * Declares a single callback that receives the View that triggered it.
 */
package com.jalmelio.adplugin.widget.gbaidusb.interfaces;

import android.view.View;

public interface ILookMore {

    public void lookMore(View v);

}
