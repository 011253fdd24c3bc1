package gh.com.gulfhotel.utility;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Loading indicator shown while a request runs: a dialog holding only an indeterminate
 * ProgressBar. ServerUtility.showProgressbar shows it and hideProgressbar calls cancel(), which
 * may come when the dialog was never shown or is already gone; then it does nothing.
 */
public class DelayedProgressDialog extends DialogFragment {

    /**
     * True from show() until the first cancel(), so a second cancel() does nothing.
     */
    private boolean shown = false;

    public DelayedProgressDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
        shown = true;
    }

    /**
     * Dismisses the dialog if it was shown. State loss is allowed, because the answer of a request
     * may arrive after the screen saved its state.
     */
    public void cancel() {
        if (!shown) {
            return;
        }
        shown = false;
        try {
            dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            // The screen that showed it is already gone, and the dialog with it.
        }
    }
}
