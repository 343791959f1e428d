/*
 * Binds layout activity_ixreno, whose root FrameLayout must hold a SolveWebView. Both inflate
 * overloads end in bind, which finds the web view by id and fails at once when it is absent, so a
 * binding never holds a null view.
 */
package ai.ixreno.solve.databinding;

import ai.ixreno.solve.R;
import ai.ixreno.view.webview.SolveWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_ixreno, in the shape the view-binding compiler generates. */
public final class ActivityIxrenoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SolveWebView ixrenoSolveWebView;

    private ActivityIxrenoBinding(@NonNull FrameLayout rootView, @NonNull SolveWebView ixrenoSolveWebView) {
        this.rootView = rootView;
        this.ixrenoSolveWebView = ixrenoSolveWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIxrenoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIxrenoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params, then attaches by
        // hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ixreno, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIxrenoBinding bind(@NonNull View rootView) {
        SolveWebView ixrenoSolveWebView = rootView.findViewById(R.id.ixrenoSolveWebView);
        if (ixrenoSolveWebView == null) {
            // The message gives the resource name of the missing id, which helps find the layout
            // that lacks it.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.ixrenoSolveWebView));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new ActivityIxrenoBinding((FrameLayout) rootView, ixrenoSolveWebView);
    }
}
