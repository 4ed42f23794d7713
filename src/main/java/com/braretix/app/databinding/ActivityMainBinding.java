/*
 * Turns an inflated activity_main view tree into one object with typed references to its views, so
 * callers can reach the login form, the WebView and the toolbar chips without repeated lookups.
 * Callers either inflate the layout through one of the inflate overloads or hand an existing tree
 * to bind. Both routes end in bind, which looks up each required view by ID and passes them all to
 * the private constructor. An absent view throws NullPointerException naming the missing resource,
 * so a binding that is built holds a non-null value in each field.
 */
package com.braretix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braretix.app.R;

/** View binding for the activity_main layout. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * This is the same FrameLayout as the public root field; it is kept private and exposed
     * through getRoot() to meet the ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout appShell;

    @NonNull
    public final TextView btnFlow;

    @NonNull
    public final TextView btnGemini;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView btnMenu;

    @NonNull
    public final TextView daysChip;

    @NonNull
    public final EditText inputPass;

    @NonNull
    public final EditText inputUser;

    @NonNull
    public final LinearLayout loggingSplash;

    @NonNull
    public final TextView loginError;

    @NonNull
    public final ScrollView loginOverlay;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final WebView webView;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so each
     * argument is assigned unchanged and none is null.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appShell, @NonNull TextView btnFlow, @NonNull TextView btnGemini, @NonNull Button btnLogin, @NonNull TextView btnMenu, @NonNull TextView daysChip, @NonNull EditText inputPass, @NonNull EditText inputUser, @NonNull LinearLayout loggingSplash, @NonNull TextView loginError, @NonNull ScrollView loginOverlay, @NonNull FrameLayout root, @NonNull WebView webView) {
        this.rootView = rootView;
        this.appShell = appShell;
        this.btnFlow = btnFlow;
        this.btnGemini = btnGemini;
        this.btnLogin = btnLogin;
        this.btnMenu = btnMenu;
        this.daysChip = daysChip;
        this.inputPass = inputPass;
        this.inputUser = inputUser;
        this.loggingSplash = loggingSplash;
        this.loginError = loginError;
        this.loginOverlay = loginOverlay;
        this.root = root;
        this.webView = webView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated tree is not added to any
        // container, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false here, so parent only supplies layout params and the view
        // is added by hand below. Calling with attachToParent true and a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error code after it,
        // with id still holding the ID that was not found. For example, a tree without btnMenu
        // leaves id equal to R.id.btnMenu when the break runs.
        missingId: {
            id = R.id.appShell;
            LinearLayout appShell = ViewBindings.findChildViewById(rootView, id);
            if (appShell == null) {
                break missingId;
            }

            id = R.id.btnFlow;
            TextView btnFlow = ViewBindings.findChildViewById(rootView, id);
            if (btnFlow == null) {
                break missingId;
            }

            id = R.id.btnGemini;
            TextView btnGemini = ViewBindings.findChildViewById(rootView, id);
            if (btnGemini == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnMenu;
            TextView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.daysChip;
            TextView daysChip = ViewBindings.findChildViewById(rootView, id);
            if (daysChip == null) {
                break missingId;
            }

            id = R.id.inputPass;
            EditText inputPass = ViewBindings.findChildViewById(rootView, id);
            if (inputPass == null) {
                break missingId;
            }

            id = R.id.inputUser;
            EditText inputUser = ViewBindings.findChildViewById(rootView, id);
            if (inputUser == null) {
                break missingId;
            }

            id = R.id.loggingSplash;
            LinearLayout loggingSplash = ViewBindings.findChildViewById(rootView, id);
            if (loggingSplash == null) {
                break missingId;
            }

            id = R.id.loginError;
            TextView loginError = ViewBindings.findChildViewById(rootView, id);
            if (loginError == null) {
                break missingId;
            }

            id = R.id.loginOverlay;
            ScrollView loginOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loginOverlay == null) {
                break missingId;
            }

            // The layout's root view is the "root" FrameLayout itself.
            FrameLayout root = (FrameLayout) rootView;

            // The webView lookup runs after the root cast, so a rootView of the wrong type fails
            // with ClassCastException before webView is checked.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // root is passed twice, so getRoot() and the public root field are the same
            // FrameLayout. root comes from a cast rather than a lookup, since findChildViewById
            // searches only the children of rootView; a root that is not a FrameLayout has already
            // failed with ClassCastException.
            return new ActivityMainBinding(root, appShell, btnFlow, btnGemini, btnLogin, btnMenu, daysChip, inputPass, inputUser, loggingSplash, loginError, loginOverlay, root, webView);
        }

        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message. This code is reached only through a break, never after the return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
