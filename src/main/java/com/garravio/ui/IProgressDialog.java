package com.garravio.ui;

/**
 * Loading dialog of a screen: onPrimaryAction shows it and onSecondaryAction hides it. Fragments
 * and presenters forward both to the activity that implements this; it is the ActionCallback
 * contract, which the presenters are also handed to as.
 */
public interface IProgressDialog extends ActionCallback {
}
