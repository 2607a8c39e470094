/*
 * Binds a life index page. Bind resolves seven children in a fixed order: an icon, three text
 * views, a progress bar, a recycler view and a guideline. It stores them in final fields beside
 * the _HelperRootView root. The lookups are nested, so the first missing view ends the chain,
 * views after it are never looked up, and its ID goes into the thrown exception. Callers therefore
 * get either a binding with every field set or an exception, never one holding null.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseViewLifeIndexPageBinding implements ViewBinding {
    @NonNull
    private final _HelperRootView rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView baseLifeIndexDetailIvIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvDes;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvKey;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvValue;

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar baseLifeIndexProgressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView baseLifeIndexRecyclerView;

    /**
     * Guideline is a ConstraintLayout helper rather than visible content, but it is bound like the
     * others and must exist for bind to succeed.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCenter;

    private BaseViewLifeIndexPageBinding(@NonNull _HelperRootView rootView,
            @NonNull androidx.appcompat.widget.AppCompatImageView baseLifeIndexDetailIvIcon,
            @NonNull androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvDes,
            @NonNull androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvKey,
            @NonNull androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvValue,
            @NonNull androidx.core.widget.ContentLoadingProgressBar baseLifeIndexProgressBar,
            @NonNull androidx.recyclerview.widget.RecyclerView baseLifeIndexRecyclerView,
            @NonNull androidx.constraintlayout.widget.Guideline guidelineCenter) {
        this.rootView = rootView;
        this.baseLifeIndexDetailIvIcon = baseLifeIndexDetailIvIcon;
        this.baseLifeIndexDetailTvDes = baseLifeIndexDetailTvDes;
        this.baseLifeIndexDetailTvKey = baseLifeIndexDetailTvKey;
        this.baseLifeIndexDetailTvValue = baseLifeIndexDetailTvValue;
        this.baseLifeIndexProgressBar = baseLifeIndexProgressBar;
        this.baseLifeIndexRecyclerView = baseLifeIndexRecyclerView;
        this.guidelineCenter = guidelineCenter;
    }

    @NonNull
    @Override
    public _HelperRootView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewLifeIndexPageBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup so it names the view being resolved. For example, if
        // the icon and all three text views are found but the progress bar is not, id ends as
        // base_life_index_ProgressBar and that name is reported.
        int id = R.id.base_life_index_detail_iv_icon;
        // Each cast fixes the class expected for its ID. A view with the right ID but another
        // class throws ClassCastException here instead of the NullPointerException at the end.
        androidx.appcompat.widget.AppCompatImageView baseLifeIndexDetailIvIcon = (androidx.appcompat.widget.AppCompatImageView) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_detail_iv_icon);
        if (baseLifeIndexDetailIvIcon != null) {
            id = R.id.base_life_index_detail_tv_des;
            androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvDes = (androidx.appcompat.widget.AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_detail_tv_des);
            if (baseLifeIndexDetailTvDes != null) {
                id = R.id.base_life_index_detail_tv_key;
                androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvKey = (androidx.appcompat.widget.AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_detail_tv_key);
                if (baseLifeIndexDetailTvKey != null) {
                    id = R.id.base_life_index_detail_tv_value;
                    androidx.appcompat.widget.AppCompatTextView baseLifeIndexDetailTvValue = (androidx.appcompat.widget.AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_detail_tv_value);
                    if (baseLifeIndexDetailTvValue != null) {
                        id = R.id.base_life_index_ProgressBar;
                        androidx.core.widget.ContentLoadingProgressBar baseLifeIndexProgressBar = (androidx.core.widget.ContentLoadingProgressBar) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_ProgressBar);
                        if (baseLifeIndexProgressBar != null) {
                            id = R.id.base_life_index_RecyclerView;
                            androidx.recyclerview.widget.RecyclerView baseLifeIndexRecyclerView = (androidx.recyclerview.widget.RecyclerView) StyleableAttrs.findChildViewById(rootView, R.id.base_life_index_RecyclerView);
                            if (baseLifeIndexRecyclerView != null) {
                                id = R.id.guidelineCenter;
                                androidx.constraintlayout.widget.Guideline guidelineCenter = (androidx.constraintlayout.widget.Guideline) StyleableAttrs.findChildViewById(rootView, R.id.guidelineCenter);
                                if (guidelineCenter != null) {
                                    // Reached only when all seven lookups returned non-null. The
                                    // root cast needs a _HelperRootView at the top of the layout.
                                    return new BaseViewLifeIndexPageBinding((_HelperRootView) rootView,
                                            baseLifeIndexDetailIvIcon,
                                            baseLifeIndexDetailTvDes,
                                            baseLifeIndexDetailTvKey,
                                            baseLifeIndexDetailTvValue,
                                            baseLifeIndexProgressBar,
                                            baseLifeIndexRecyclerView,
                                            guidelineCenter);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here. The message is the fixed prefix joined to the
        // full resource name for whichever ID was being looked up last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseViewLifeIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached and must be
        // added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewLifeIndexPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing false lets the parent's layout params apply to the root
        // without attaching it. attachToParent then decides whether addView runs, and true needs a
        // non-null parent.
        @NonNull View root = inflater.inflate(R.layout._base_view_life_index_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing the exception is thrown while
        // the root is already inside parent, and it stays there.
        return bind(root);
    }
}
