package com.ixrara.runfast.shop.view;

/** The one-key login dialog; its host hears the two buttons. */
public class OneKeyLoginDialog {

    /**
     * Two buttons, each with its own callback; neither passes any data.
     */
    public interface OnDialogClickListener {
        void clickRiderYes();

        void clickRiderNo();
    }
}
