/*
 * Forwards each Android view click to one shared Listener, adding a fixed integer source id so one
 * listener can tell which registration fired.
 */
package quadalin.videobloger.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final int mSourceId;
    final Listener mListener;

    public OnClickListener(Listener mListener, int mSourceId) {
        this.mListener = mListener;
        this.mSourceId = mSourceId;
    }

    @Override
    public void onClick(View view) {
        // The source id never changes after construction.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
