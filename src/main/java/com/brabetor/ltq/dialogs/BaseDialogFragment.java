package com.brabetor.ltq.dialogs;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs. Subclasses that cache their views clear the cache here.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    public void clearViewCache() {
    }
}
