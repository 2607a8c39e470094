/*
 * Holds typed references to every view of the weather settings layout, so callers reach them
 * without repeated lookups. Instances come only from bind, which takes an already inflated root
 * and finds each required child by its R.id constant. If any id cannot be found, bind fails at
 * once with a NullPointerException naming the first missing one. The two inflate overloads inflate
 * the layout and then hand it to bind. Once built, the object never changes: every field is final
 * and set once in the private constructor, and the nested title bar is exposed as its own
 * LayoutPagerTitleBaseBinding rather than as a raw view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

/**
 * Implements ViewBinding, whose only method here is getRoot; all other access goes through the
 * public final fields. There are no static fields, so each bind call walks the hierarchy again and
 * returns a new, independent object.
 */
public final class ActivityWeatherSettingsBaseBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot. It is the same object
   * as the public activityRoot field, so the two compare equal by identity.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The about_* fields form a row shape repeated across this screen: a ConstraintLayout named
   * ...View, a MarqueeText named ...Title and an AppCompatImageView named ...More. The privacy,
   * rate and update rows follow that shape, and the feedback, hot and widgets rows reuse it
   * further down.
   */
  @NonNull
  public final AppCompatImageView aboutPrivacyMore;

  @NonNull
  public final MarqueeText aboutPrivacyTitle;

  @NonNull
  public final ConstraintLayout aboutPrivacyView;

  @NonNull
  public final AppCompatImageView aboutRateMore;

  @NonNull
  public final MarqueeText aboutRateTitle;

  @NonNull
  public final ConstraintLayout aboutRateView;

  /**
   * Unlike the rows around it, this MarqueeText has no matching ...View or ...More field. It is a
   * lone label found under about_title, like displayTitle, notifyTitle, pushTitle, themeTitle and
   * unitTitle in their groups.
   */
  @NonNull
  public final MarqueeText aboutTitle;

  @NonNull
  public final AppCompatImageView aboutUpdateMore;

  @NonNull
  public final MarqueeText aboutUpdateTitle;

  @NonNull
  public final ConstraintLayout aboutUpdateView;

  /**
   * Not looked up by id: bind fills it by casting the root itself. It therefore never triggers the
   * missing-view error, but a root that is not a ConstraintLayout fails with a ClassCastException
   * before any instance exists.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  /**
   * The animation_view row pairs its container and MarqueeText title with a SwitchCompat in
   * animationViewValue. The value in this row is a checked state rather than text.
   */
  @NonNull
  public final ConstraintLayout animationView;

  @NonNull
  public final MarqueeText animationViewTitle;

  @NonNull
  public final SwitchCompat animationViewValue;

  /**
   * Most display rows pair a MarqueeText ...Title with a MarqueeText ...Content inside a
   * ConstraintLayout ...View. Datasource, date format, font size, font style, radar, shadow alpha
   * and theme all follow that shape; the time-format row differs only in the type of its content
   * view.
   */
  @NonNull
  public final MarqueeText displayDatasourceContent;

  @NonNull
  public final MarqueeText displayDatasourceTitle;

  @NonNull
  public final ConstraintLayout displayDatasourceView;

  @NonNull
  public final MarqueeText displayDateFormatContent;

  @NonNull
  public final MarqueeText displayDateFormatTitle;

  @NonNull
  public final ConstraintLayout displayDateFormatView;

  @NonNull
  public final MarqueeText displayFontSizeContent;

  @NonNull
  public final MarqueeText displayFontSizeTitle;

  @NonNull
  public final ConstraintLayout displayFontSizeView;

  @NonNull
  public final MarqueeText displayFontStyleContent;

  @NonNull
  public final MarqueeText displayFontStyleTitle;

  @NonNull
  public final ConstraintLayout displayFontStyleView;

  @NonNull
  public final MarqueeText displayRadarContent;

  /**
   * Typed as plain View, not a subclass. bind stores whatever view carries display_radar_new_point
   * without a cast, so the layout may use any view class there without breaking binding.
   */
  @NonNull
  public final View displayRadarNewPoint;

  @NonNull
  public final MarqueeText displayRadarTitle;

  @NonNull
  public final ConstraintLayout displayRadarView;

  @NonNull
  public final MarqueeText displayShadowAlphaContent;

  @NonNull
  public final MarqueeText displayShadowAlphaTitle;

  @NonNull
  public final ConstraintLayout displayShadowAlphaView;

  @NonNull
  public final MarqueeText displayThemeContent;

  @NonNull
  public final MarqueeText displayThemeTitle;

  @NonNull
  public final ConstraintLayout displayThemeView;

  /**
   * Despite the ...Content name it shares with the MarqueeText fields around it, this is a
   * SwitchCompat. Code written for the other display rows that treats ...Content as text does not
   * fit this field.
   */
  @NonNull
  public final SwitchCompat displayTimeFormatContent;

  @NonNull
  public final MarqueeText displayTimeFormatTitle;

  @NonNull
  public final ConstraintLayout displayTimeFormatView;

  @NonNull
  public final MarqueeText displayTitle;

  /**
   * The feedback row repeats the shape of the about rows: a container, a MarqueeText title and an
   * AppCompatImageView ...More.
   */
  @NonNull
  public final AppCompatImageView feedbackMore;

  @NonNull
  public final MarqueeText feedbackTitle;

  @NonNull
  public final ConstraintLayout feedbackView;

  /**
   * An AppCompatTextView rather than a MarqueeText. It sits in the hot row beside the hotTitle
   * label and the hotMore image, and it is the only extra text view in any of the ...More rows.
   */
  @NonNull
  public final AppCompatTextView hotCount;

  @NonNull
  public final AppCompatImageView hotMore;

  @NonNull
  public final MarqueeText hotTitle;

  @NonNull
  public final ConstraintLayout hotView;

  /**
   * The only FrameLayout field. bind requires it like every other view, so the layout must keep a
   * FrameLayout, or a subclass of it, under layout_banner.
   */
  @NonNull
  public final FrameLayout layoutBanner;

  /**
   * The notification rows differ in shape. Audio uses an AppCompatTextView title, a MarqueeText
   * content and a SwitchCompat ...Sw. Ready and style use a MarqueeText title and content. The
   * notification_view row adds a SwitchCompat beside its MarqueeText title and content.
   */
  @NonNull
  public final MarqueeText notificationAudioContent;

  @NonNull
  public final SwitchCompat notificationAudioSw;

  @NonNull
  public final AppCompatTextView notificationAudioTitle;

  @NonNull
  public final ConstraintLayout notificationAudioView;

  @NonNull
  public final MarqueeText notificationReadyContent;

  @NonNull
  public final MarqueeText notificationReadyTitle;

  @NonNull
  public final ConstraintLayout notificationReadyView;

  @NonNull
  public final MarqueeText notificationStyleContent;

  @NonNull
  public final MarqueeText notificationStyleTitle;

  @NonNull
  public final ConstraintLayout notificationStyleView;

  /**
   * A ConstraintLayout like the other ...View row containers. It is required under
   * notification_view, and the three notificationView* fields below follow it.
   */
  @NonNull
  public final ConstraintLayout notificationView;

  @NonNull
  public final MarqueeText notificationViewContent;

  @NonNull
  public final SwitchCompat notificationViewSw;

  @NonNull
  public final MarqueeText notificationViewTitle;

  @NonNull
  public final MarqueeText notifyTitle;

  /**
   * In the push rows, alert, daily and temp pair a MarqueeText title and content inside a
   * ConstraintLayout. The summary row instead pairs an AppCompatTextView title with a SwitchCompat
   * and has no content text.
   */
  @NonNull
  public final MarqueeText pushAlertContent;

  @NonNull
  public final MarqueeText pushAlertTitle;

  @NonNull
  public final ConstraintLayout pushAlertView;

  @NonNull
  public final MarqueeText pushDailyContent;

  @NonNull
  public final MarqueeText pushDailyTitle;

  @NonNull
  public final ConstraintLayout pushDailyView;

  /**
   * One of five SwitchCompat fields, with animationViewValue, displayTimeFormatContent,
   * notificationAudioSw and notificationViewSw. Only three of the five, this one included, use the
   * ...Sw suffix.
   */
  @NonNull
  public final SwitchCompat pushSummarySw;

  @NonNull
  public final AppCompatTextView pushSummaryTitle;

  @NonNull
  public final ConstraintLayout pushSummaryView;

  @NonNull
  public final MarqueeText pushTempContent;

  @NonNull
  public final MarqueeText pushTempTitle;

  @NonNull
  public final ConstraintLayout pushTempView;

  @NonNull
  public final MarqueeText pushTitle;

  /**
   * settingContentView and settingScroll are both required. settingScroll is stored as the app's
   * NestedScrollLayout type, so its own methods can be called without a cast.
   */
  @NonNull
  public final LinearLayout settingContentView;

  @NonNull
  public final NestedScrollLayout settingScroll;

  /**
   * In the theme group, themeTitle stands alone. The theme_view row pairs a MarqueeText title with
   * an AppCompatTextView value, not with a switch or a second MarqueeText.
   */
  @NonNull
  public final MarqueeText themeTitle;

  @NonNull
  public final ConstraintLayout themeView;

  @NonNull
  public final MarqueeText themeViewTitle;

  /**
   * One of four AppCompatTextView fields, with hotCount, notificationAudioTitle and
   * pushSummaryTitle. Every other text field in this class is a MarqueeText.
   */
  @NonNull
  public final AppCompatTextView themeViewValue;

  /**
   * Holds a nested binding rather than a view. bind finds the view under title_view and hands it
   * to LayoutPagerTitleBaseBinding.bind, so the title bar's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * The unit rows for precipitation, pressure, temp, visibility and wind all pair a MarqueeText
   * title and content inside a ConstraintLayout. unitTitle is the group's standalone label.
   */
  @NonNull
  public final MarqueeText unitPrecipitationContent;

  @NonNull
  public final MarqueeText unitPrecipitationTitle;

  @NonNull
  public final ConstraintLayout unitPrecipitationView;

  @NonNull
  public final MarqueeText unitPressureContent;

  @NonNull
  public final MarqueeText unitPressureTitle;

  @NonNull
  public final ConstraintLayout unitPressureView;

  @NonNull
  public final MarqueeText unitTempContent;

  @NonNull
  public final MarqueeText unitTempTitle;

  @NonNull
  public final ConstraintLayout unitTempView;

  @NonNull
  public final MarqueeText unitTitle;

  @NonNull
  public final MarqueeText unitVisibilityContent;

  @NonNull
  public final MarqueeText unitVisibilityTitle;

  @NonNull
  public final ConstraintLayout unitVisibilityView;

  @NonNull
  public final MarqueeText unitWindContent;

  @NonNull
  public final MarqueeText unitWindTitle;

  @NonNull
  public final ConstraintLayout unitWindView;

  /**
   * Seven LinearLayout fields, one for each group name: about, display, notify, push, theme, unit
   * and widgets. bind requires each one like the rows, so removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout viewSettingAbout;

  @NonNull
  public final LinearLayout viewSettingDisplay;

  @NonNull
  public final LinearLayout viewSettingNotify;

  @NonNull
  public final LinearLayout viewSettingPush;

  @NonNull
  public final LinearLayout viewSettingTheme;

  @NonNull
  public final LinearLayout viewSettingUnit;

  @NonNull
  public final LinearLayout viewSettingWidgets;

  /**
   * The widgets row has a container, the MarqueeText widgetsTitle and the AppCompatImageView
   * widgetsMore. It also has a separate MarqueeText widgetsViewTitle and the plain View
   * widgetsViewNewPoint, the only other untyped field besides displayRadarNewPoint.
   */
  @NonNull
  public final AppCompatImageView widgetsMore;

  @NonNull
  public final MarqueeText widgetsTitle;

  @NonNull
  public final ConstraintLayout widgetsView;

  @NonNull
  public final View widgetsViewNewPoint;

  @NonNull
  public final MarqueeText widgetsViewTitle;

  /**
   * Private, so every instance is built by bind after all lookups succeed. It stores each argument
   * as given and does no checks of its own. Adding a field therefore means adding it to the
   * parameter list, the assignments and bind's final argument list, all in the same position.
   */
  private ActivityWeatherSettingsBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aboutPrivacyMore, @NonNull MarqueeText aboutPrivacyTitle,
      @NonNull ConstraintLayout aboutPrivacyView, @NonNull AppCompatImageView aboutRateMore,
      @NonNull MarqueeText aboutRateTitle, @NonNull ConstraintLayout aboutRateView,
      @NonNull MarqueeText aboutTitle, @NonNull AppCompatImageView aboutUpdateMore,
      @NonNull MarqueeText aboutUpdateTitle, @NonNull ConstraintLayout aboutUpdateView,
      @NonNull ConstraintLayout activityRoot, @NonNull ConstraintLayout animationView,
      @NonNull MarqueeText animationViewTitle, @NonNull SwitchCompat animationViewValue,
      @NonNull MarqueeText displayDatasourceContent, @NonNull MarqueeText displayDatasourceTitle,
      @NonNull ConstraintLayout displayDatasourceView,
      @NonNull MarqueeText displayDateFormatContent, @NonNull MarqueeText displayDateFormatTitle,
      @NonNull ConstraintLayout displayDateFormatView,
      @NonNull MarqueeText displayFontSizeContent, @NonNull MarqueeText displayFontSizeTitle,
      @NonNull ConstraintLayout displayFontSizeView,
      @NonNull MarqueeText displayFontStyleContent, @NonNull MarqueeText displayFontStyleTitle,
      @NonNull ConstraintLayout displayFontStyleView, @NonNull MarqueeText displayRadarContent,
      @NonNull View displayRadarNewPoint, @NonNull MarqueeText displayRadarTitle,
      @NonNull ConstraintLayout displayRadarView,
      @NonNull MarqueeText displayShadowAlphaContent,
      @NonNull MarqueeText displayShadowAlphaTitle,
      @NonNull ConstraintLayout displayShadowAlphaView, @NonNull MarqueeText displayThemeContent,
      @NonNull MarqueeText displayThemeTitle, @NonNull ConstraintLayout displayThemeView,
      @NonNull SwitchCompat displayTimeFormatContent,
      @NonNull MarqueeText displayTimeFormatTitle,
      @NonNull ConstraintLayout displayTimeFormatView, @NonNull MarqueeText displayTitle,
      @NonNull AppCompatImageView feedbackMore, @NonNull MarqueeText feedbackTitle,
      @NonNull ConstraintLayout feedbackView, @NonNull AppCompatTextView hotCount,
      @NonNull AppCompatImageView hotMore, @NonNull MarqueeText hotTitle,
      @NonNull ConstraintLayout hotView, @NonNull FrameLayout layoutBanner,
      @NonNull MarqueeText notificationAudioContent, @NonNull SwitchCompat notificationAudioSw,
      @NonNull AppCompatTextView notificationAudioTitle,
      @NonNull ConstraintLayout notificationAudioView,
      @NonNull MarqueeText notificationReadyContent,
      @NonNull MarqueeText notificationReadyTitle,
      @NonNull ConstraintLayout notificationReadyView,
      @NonNull MarqueeText notificationStyleContent,
      @NonNull MarqueeText notificationStyleTitle,
      @NonNull ConstraintLayout notificationStyleView,
      @NonNull ConstraintLayout notificationView, @NonNull MarqueeText notificationViewContent,
      @NonNull SwitchCompat notificationViewSw, @NonNull MarqueeText notificationViewTitle,
      @NonNull MarqueeText notifyTitle, @NonNull MarqueeText pushAlertContent,
      @NonNull MarqueeText pushAlertTitle, @NonNull ConstraintLayout pushAlertView,
      @NonNull MarqueeText pushDailyContent, @NonNull MarqueeText pushDailyTitle,
      @NonNull ConstraintLayout pushDailyView, @NonNull SwitchCompat pushSummarySw,
      @NonNull AppCompatTextView pushSummaryTitle, @NonNull ConstraintLayout pushSummaryView,
      @NonNull MarqueeText pushTempContent, @NonNull MarqueeText pushTempTitle,
      @NonNull ConstraintLayout pushTempView, @NonNull MarqueeText pushTitle,
      @NonNull LinearLayout settingContentView, @NonNull NestedScrollLayout settingScroll,
      @NonNull MarqueeText themeTitle, @NonNull ConstraintLayout themeView,
      @NonNull MarqueeText themeViewTitle, @NonNull AppCompatTextView themeViewValue,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull MarqueeText unitPrecipitationContent,
      @NonNull MarqueeText unitPrecipitationTitle,
      @NonNull ConstraintLayout unitPrecipitationView, @NonNull MarqueeText unitPressureContent,
      @NonNull MarqueeText unitPressureTitle, @NonNull ConstraintLayout unitPressureView,
      @NonNull MarqueeText unitTempContent, @NonNull MarqueeText unitTempTitle,
      @NonNull ConstraintLayout unitTempView, @NonNull MarqueeText unitTitle,
      @NonNull MarqueeText unitVisibilityContent, @NonNull MarqueeText unitVisibilityTitle,
      @NonNull ConstraintLayout unitVisibilityView, @NonNull MarqueeText unitWindContent,
      @NonNull MarqueeText unitWindTitle, @NonNull ConstraintLayout unitWindView,
      @NonNull LinearLayout viewSettingAbout, @NonNull LinearLayout viewSettingDisplay,
      @NonNull LinearLayout viewSettingNotify, @NonNull LinearLayout viewSettingPush,
      @NonNull LinearLayout viewSettingTheme, @NonNull LinearLayout viewSettingUnit,
      @NonNull LinearLayout viewSettingWidgets, @NonNull AppCompatImageView widgetsMore,
      @NonNull MarqueeText widgetsTitle, @NonNull ConstraintLayout widgetsView,
      @NonNull View widgetsViewNewPoint, @NonNull MarqueeText widgetsViewTitle) {
    // Only references are stored: the fields point at the views of the inflated hierarchy itself,
    // so a change made through any field affects that hierarchy directly.
    this.rootView = rootView;
    this.aboutPrivacyMore = aboutPrivacyMore;
    this.aboutPrivacyTitle = aboutPrivacyTitle;
    this.aboutPrivacyView = aboutPrivacyView;
    this.aboutRateMore = aboutRateMore;
    this.aboutRateTitle = aboutRateTitle;
    this.aboutRateView = aboutRateView;
    this.aboutTitle = aboutTitle;
    this.aboutUpdateMore = aboutUpdateMore;
    this.aboutUpdateTitle = aboutUpdateTitle;
    this.aboutUpdateView = aboutUpdateView;
    // Receives the same object as rootView, because bind passes the root both as the first
    // argument and as activityRoot.
    this.activityRoot = activityRoot;
    this.animationView = animationView;
    this.animationViewTitle = animationViewTitle;
    this.animationViewValue = animationViewValue;
    this.displayDatasourceContent = displayDatasourceContent;
    this.displayDatasourceTitle = displayDatasourceTitle;
    this.displayDatasourceView = displayDatasourceView;
    this.displayDateFormatContent = displayDateFormatContent;
    this.displayDateFormatTitle = displayDateFormatTitle;
    this.displayDateFormatView = displayDateFormatView;
    this.displayFontSizeContent = displayFontSizeContent;
    this.displayFontSizeTitle = displayFontSizeTitle;
    this.displayFontSizeView = displayFontSizeView;
    this.displayFontStyleContent = displayFontStyleContent;
    this.displayFontStyleTitle = displayFontStyleTitle;
    this.displayFontStyleView = displayFontStyleView;
    this.displayRadarContent = displayRadarContent;
    this.displayRadarNewPoint = displayRadarNewPoint;
    this.displayRadarTitle = displayRadarTitle;
    this.displayRadarView = displayRadarView;
    this.displayShadowAlphaContent = displayShadowAlphaContent;
    this.displayShadowAlphaTitle = displayShadowAlphaTitle;
    this.displayShadowAlphaView = displayShadowAlphaView;
    this.displayThemeContent = displayThemeContent;
    this.displayThemeTitle = displayThemeTitle;
    this.displayThemeView = displayThemeView;
    this.displayTimeFormatContent = displayTimeFormatContent;
    this.displayTimeFormatTitle = displayTimeFormatTitle;
    this.displayTimeFormatView = displayTimeFormatView;
    this.displayTitle = displayTitle;
    this.feedbackMore = feedbackMore;
    this.feedbackTitle = feedbackTitle;
    this.feedbackView = feedbackView;
    this.hotCount = hotCount;
    this.hotMore = hotMore;
    this.hotTitle = hotTitle;
    this.hotView = hotView;
    this.layoutBanner = layoutBanner;
    this.notificationAudioContent = notificationAudioContent;
    this.notificationAudioSw = notificationAudioSw;
    this.notificationAudioTitle = notificationAudioTitle;
    this.notificationAudioView = notificationAudioView;
    this.notificationReadyContent = notificationReadyContent;
    this.notificationReadyTitle = notificationReadyTitle;
    this.notificationReadyView = notificationReadyView;
    this.notificationStyleContent = notificationStyleContent;
    this.notificationStyleTitle = notificationStyleTitle;
    this.notificationStyleView = notificationStyleView;
    this.notificationView = notificationView;
    this.notificationViewContent = notificationViewContent;
    this.notificationViewSw = notificationViewSw;
    this.notificationViewTitle = notificationViewTitle;
    this.notifyTitle = notifyTitle;
    this.pushAlertContent = pushAlertContent;
    this.pushAlertTitle = pushAlertTitle;
    this.pushAlertView = pushAlertView;
    this.pushDailyContent = pushDailyContent;
    this.pushDailyTitle = pushDailyTitle;
    this.pushDailyView = pushDailyView;
    this.pushSummarySw = pushSummarySw;
    this.pushSummaryTitle = pushSummaryTitle;
    this.pushSummaryView = pushSummaryView;
    this.pushTempContent = pushTempContent;
    this.pushTempTitle = pushTempTitle;
    this.pushTempView = pushTempView;
    this.pushTitle = pushTitle;
    this.settingContentView = settingContentView;
    this.settingScroll = settingScroll;
    this.themeTitle = themeTitle;
    this.themeView = themeView;
    this.themeViewTitle = themeViewTitle;
    this.themeViewValue = themeViewValue;
    // Stores the nested binding built in bind, not the raw view found under title_view.
    this.titleView = titleView;
    this.unitPrecipitationContent = unitPrecipitationContent;
    this.unitPrecipitationTitle = unitPrecipitationTitle;
    this.unitPrecipitationView = unitPrecipitationView;
    this.unitPressureContent = unitPressureContent;
    this.unitPressureTitle = unitPressureTitle;
    this.unitPressureView = unitPressureView;
    this.unitTempContent = unitTempContent;
    this.unitTempTitle = unitTempTitle;
    this.unitTempView = unitTempView;
    this.unitTitle = unitTitle;
    this.unitVisibilityContent = unitVisibilityContent;
    this.unitVisibilityTitle = unitVisibilityTitle;
    this.unitVisibilityView = unitVisibilityView;
    this.unitWindContent = unitWindContent;
    this.unitWindTitle = unitWindTitle;
    this.unitWindView = unitWindView;
    this.viewSettingAbout = viewSettingAbout;
    this.viewSettingDisplay = viewSettingDisplay;
    this.viewSettingNotify = viewSettingNotify;
    this.viewSettingPush = viewSettingPush;
    this.viewSettingTheme = viewSettingTheme;
    this.viewSettingUnit = viewSettingUnit;
    this.viewSettingWidgets = viewSettingWidgets;
    this.widgetsMore = widgetsMore;
    this.widgetsTitle = widgetsTitle;
    this.widgetsView = widgetsView;
    this.widgetsViewNewPoint = widgetsViewNewPoint;
    this.widgetsViewTitle = widgetsViewTitle;
  }

  /**
   * Returns the root given to bind. The covariant ConstraintLayout return type narrows
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The caller must add
   * getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityWeatherSettingsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is allowed here because attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_weather_settings_base and then binds it. Inflation always passes
   * attachToRoot false, so parent only supplies layout parameters for the root; attaching, when
   * requested, is a separate addView step.
   */
  @NonNull
  public static ActivityWeatherSettingsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, LayoutInflater still uses the parent to build
    // layout params for the root, yet returns the root itself, which is what bind needs. With true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_weather_settings_base, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root. Each listed id must resolve: the first one
   * that does not aborts with a NullPointerException, and a view of the wrong class aborts with a
   * ClassCastException at its cast. rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityWeatherSettingsBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // A labeled block used as a forward jump: any lookup that returns null breaks out past the
    // return and lands on the error path below. This avoids a nested if for every view.
    missingId: {
      // Each step sets id before its lookup, so the error path reports exactly the lookup that
      // failed. Lookups run in alphabetical field order; if both about_rate_title and widgets_view
      // are absent, only about_rate_title is reported, because the block exits at the first null.
      id = R.id.about_privacy_more;
      // The helper's result is cast straight to the field type. A null passes the cast and is
      // caught by the check below, while a view of another class throws ClassCastException here.
      AppCompatImageView aboutPrivacyMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutPrivacyMore == null) {
        break missingId;
      }

      id = R.id.about_privacy_title;
      MarqueeText aboutPrivacyTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.about_privacy_view;
      ConstraintLayout aboutPrivacyView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutPrivacyView == null) {
        break missingId;
      }

      id = R.id.about_rate_more;
      AppCompatImageView aboutRateMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutRateMore == null) {
        break missingId;
      }

      id = R.id.about_rate_title;
      MarqueeText aboutRateTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutRateTitle == null) {
        break missingId;
      }

      id = R.id.about_rate_view;
      ConstraintLayout aboutRateView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutRateView == null) {
        break missingId;
      }

      id = R.id.about_title;
      MarqueeText aboutTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.about_update_more;
      AppCompatImageView aboutUpdateMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutUpdateMore == null) {
        break missingId;
      }

      id = R.id.about_update_title;
      MarqueeText aboutUpdateTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutUpdateTitle == null) {
        break missingId;
      }

      id = R.id.about_update_view;
      ConstraintLayout aboutUpdateView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (aboutUpdateView == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills activityRoot, so it is cast here. The
      // same cast repeats at the return.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.animation_view;
      ConstraintLayout animationView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animation_view_title;
      MarqueeText animationViewTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (animationViewTitle == null) {
        break missingId;
      }

      id = R.id.animation_view_value;
      SwitchCompat animationViewValue = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (animationViewValue == null) {
        break missingId;
      }

      id = R.id.display_datasource_content;
      MarqueeText displayDatasourceContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDatasourceContent == null) {
        break missingId;
      }

      id = R.id.display_datasource_title;
      MarqueeText displayDatasourceTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDatasourceTitle == null) {
        break missingId;
      }

      id = R.id.display_datasource_view;
      ConstraintLayout displayDatasourceView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDatasourceView == null) {
        break missingId;
      }

      id = R.id.display_date_format_content;
      MarqueeText displayDateFormatContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDateFormatContent == null) {
        break missingId;
      }

      id = R.id.display_date_format_title;
      MarqueeText displayDateFormatTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDateFormatTitle == null) {
        break missingId;
      }

      id = R.id.display_date_format_view;
      ConstraintLayout displayDateFormatView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayDateFormatView == null) {
        break missingId;
      }

      id = R.id.display_font_size_content;
      MarqueeText displayFontSizeContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontSizeContent == null) {
        break missingId;
      }

      id = R.id.display_font_size_title;
      MarqueeText displayFontSizeTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontSizeTitle == null) {
        break missingId;
      }

      id = R.id.display_font_size_view;
      ConstraintLayout displayFontSizeView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontSizeView == null) {
        break missingId;
      }

      id = R.id.display_font_style_content;
      MarqueeText displayFontStyleContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontStyleContent == null) {
        break missingId;
      }

      id = R.id.display_font_style_title;
      MarqueeText displayFontStyleTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontStyleTitle == null) {
        break missingId;
      }

      id = R.id.display_font_style_view;
      ConstraintLayout displayFontStyleView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayFontStyleView == null) {
        break missingId;
      }

      id = R.id.display_radar_content;
      MarqueeText displayRadarContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayRadarContent == null) {
        break missingId;
      }

      id = R.id.display_radar_new_point;
      // Left uncast, so any view class under display_radar_new_point is accepted; only its absence
      // fails.
      View displayRadarNewPoint = StyleableAttrs.findChildViewById(rootView, id);
      if (displayRadarNewPoint == null) {
        break missingId;
      }

      id = R.id.display_radar_title;
      MarqueeText displayRadarTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayRadarTitle == null) {
        break missingId;
      }

      id = R.id.display_radar_view;
      ConstraintLayout displayRadarView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayRadarView == null) {
        break missingId;
      }

      id = R.id.display_shadow_alpha_content;
      MarqueeText displayShadowAlphaContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayShadowAlphaContent == null) {
        break missingId;
      }

      id = R.id.display_shadow_alpha_title;
      MarqueeText displayShadowAlphaTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayShadowAlphaTitle == null) {
        break missingId;
      }

      id = R.id.display_shadow_alpha_view;
      ConstraintLayout displayShadowAlphaView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayShadowAlphaView == null) {
        break missingId;
      }

      id = R.id.display_theme_content;
      MarqueeText displayThemeContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayThemeContent == null) {
        break missingId;
      }

      id = R.id.display_theme_title;
      MarqueeText displayThemeTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayThemeTitle == null) {
        break missingId;
      }

      id = R.id.display_theme_view;
      ConstraintLayout displayThemeView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayThemeView == null) {
        break missingId;
      }

      // Cast to SwitchCompat, although the neighbouring ...Content lookups cast to MarqueeText.
      // The layout must keep a SwitchCompat, or a subclass of it, under
      // display_time_format_content.
      id = R.id.display_time_format_content;
      SwitchCompat displayTimeFormatContent = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (displayTimeFormatContent == null) {
        break missingId;
      }

      id = R.id.display_time_format_title;
      MarqueeText displayTimeFormatTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayTimeFormatTitle == null) {
        break missingId;
      }

      id = R.id.display_time_format_view;
      ConstraintLayout displayTimeFormatView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (displayTimeFormatView == null) {
        break missingId;
      }

      id = R.id.display_title;
      MarqueeText displayTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.feedback_more;
      AppCompatImageView feedbackMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (feedbackMore == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      MarqueeText feedbackTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      ConstraintLayout feedbackView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      // The cast accepts AppCompatTextView and its subclasses; any other view class under
      // hot_count throws here.
      id = R.id.hot_count;
      AppCompatTextView hotCount = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (hotCount == null) {
        break missingId;
      }

      id = R.id.hot_more;
      AppCompatImageView hotMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.hot_title;
      MarqueeText hotTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.hot_view;
      ConstraintLayout hotView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      // The FrameLayout cast accepts FrameLayout subclasses too, but any other ViewGroup under
      // layout_banner throws.
      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.notification_audio_content;
      MarqueeText notificationAudioContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationAudioContent == null) {
        break missingId;
      }

      id = R.id.notification_audio_sw;
      SwitchCompat notificationAudioSw = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationAudioSw == null) {
        break missingId;
      }

      id = R.id.notification_audio_title;
      AppCompatTextView notificationAudioTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationAudioTitle == null) {
        break missingId;
      }

      id = R.id.notification_audio_view;
      ConstraintLayout notificationAudioView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationAudioView == null) {
        break missingId;
      }

      id = R.id.notification_ready_content;
      MarqueeText notificationReadyContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationReadyContent == null) {
        break missingId;
      }

      id = R.id.notification_ready_title;
      MarqueeText notificationReadyTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationReadyTitle == null) {
        break missingId;
      }

      id = R.id.notification_ready_view;
      ConstraintLayout notificationReadyView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationReadyView == null) {
        break missingId;
      }

      id = R.id.notification_style_content;
      MarqueeText notificationStyleContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationStyleContent == null) {
        break missingId;
      }

      id = R.id.notification_style_title;
      MarqueeText notificationStyleTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationStyleTitle == null) {
        break missingId;
      }

      id = R.id.notification_style_view;
      ConstraintLayout notificationStyleView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationStyleView == null) {
        break missingId;
      }

      id = R.id.notification_view;
      ConstraintLayout notificationView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.notification_view_content;
      MarqueeText notificationViewContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationViewContent == null) {
        break missingId;
      }

      id = R.id.notification_view_sw;
      SwitchCompat notificationViewSw = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationViewSw == null) {
        break missingId;
      }

      id = R.id.notification_view_title;
      MarqueeText notificationViewTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notificationViewTitle == null) {
        break missingId;
      }

      id = R.id.notify_title;
      MarqueeText notifyTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.push_alert_content;
      MarqueeText pushAlertContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushAlertContent == null) {
        break missingId;
      }

      id = R.id.push_alert_title;
      MarqueeText pushAlertTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushAlertTitle == null) {
        break missingId;
      }

      id = R.id.push_alert_view;
      ConstraintLayout pushAlertView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (pushAlertView == null) {
        break missingId;
      }

      id = R.id.push_daily_content;
      MarqueeText pushDailyContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushDailyContent == null) {
        break missingId;
      }

      id = R.id.push_daily_title;
      MarqueeText pushDailyTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushDailyTitle == null) {
        break missingId;
      }

      id = R.id.push_daily_view;
      ConstraintLayout pushDailyView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (pushDailyView == null) {
        break missingId;
      }

      id = R.id.push_summary_sw;
      SwitchCompat pushSummarySw = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (pushSummarySw == null) {
        break missingId;
      }

      id = R.id.push_summary_title;
      AppCompatTextView pushSummaryTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (pushSummaryTitle == null) {
        break missingId;
      }

      id = R.id.push_summary_view;
      ConstraintLayout pushSummaryView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (pushSummaryView == null) {
        break missingId;
      }

      id = R.id.push_temp_content;
      MarqueeText pushTempContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushTempContent == null) {
        break missingId;
      }

      id = R.id.push_temp_title;
      MarqueeText pushTempTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushTempTitle == null) {
        break missingId;
      }

      id = R.id.push_temp_view;
      ConstraintLayout pushTempView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (pushTempView == null) {
        break missingId;
      }

      id = R.id.push_title;
      MarqueeText pushTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      id = R.id.setting_content_view;
      LinearLayout settingContentView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (settingContentView == null) {
        break missingId;
      }

      // Cast to the app's NestedScrollLayout. Any other scroll container under setting_scroll
      // throws ClassCastException unless it is that class or a subclass of it.
      id = R.id.setting_scroll;
      NestedScrollLayout settingScroll = (NestedScrollLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (settingScroll == null) {
        break missingId;
      }

      id = R.id.theme_title;
      MarqueeText themeTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.theme_view;
      ConstraintLayout themeView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      id = R.id.theme_view_title;
      MarqueeText themeViewTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (themeViewTitle == null) {
        break missingId;
      }

      // Cast to AppCompatTextView, unlike the MarqueeText title looked up just above it.
      id = R.id.theme_view_value;
      AppCompatTextView themeViewValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (themeViewValue == null) {
        break missingId;
      }

      // Found first as a plain View so the null check runs before the nested bind. A missing
      // title_view is then reported through the same error path as every other id.
      id = R.id.title_view;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Hands the title bar's children to LayoutPagerTitleBaseBinding.bind, with the title_view
      // view as its root. Any exception it throws propagates directly rather than through the
      // missing-id path below.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.unit_precipitation_content;
      MarqueeText unitPrecipitationContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPrecipitationContent == null) {
        break missingId;
      }

      id = R.id.unit_precipitation_title;
      MarqueeText unitPrecipitationTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPrecipitationTitle == null) {
        break missingId;
      }

      id = R.id.unit_precipitation_view;
      ConstraintLayout unitPrecipitationView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPrecipitationView == null) {
        break missingId;
      }

      id = R.id.unit_pressure_content;
      MarqueeText unitPressureContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPressureContent == null) {
        break missingId;
      }

      id = R.id.unit_pressure_title;
      MarqueeText unitPressureTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPressureTitle == null) {
        break missingId;
      }

      id = R.id.unit_pressure_view;
      ConstraintLayout unitPressureView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (unitPressureView == null) {
        break missingId;
      }

      id = R.id.unit_temp_content;
      MarqueeText unitTempContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitTempContent == null) {
        break missingId;
      }

      id = R.id.unit_temp_title;
      MarqueeText unitTempTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitTempTitle == null) {
        break missingId;
      }

      id = R.id.unit_temp_view;
      ConstraintLayout unitTempView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (unitTempView == null) {
        break missingId;
      }

      id = R.id.unit_title;
      MarqueeText unitTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitTitle == null) {
        break missingId;
      }

      id = R.id.unit_visibility_content;
      MarqueeText unitVisibilityContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitVisibilityContent == null) {
        break missingId;
      }

      id = R.id.unit_visibility_title;
      MarqueeText unitVisibilityTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitVisibilityTitle == null) {
        break missingId;
      }

      id = R.id.unit_visibility_view;
      ConstraintLayout unitVisibilityView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (unitVisibilityView == null) {
        break missingId;
      }

      id = R.id.unit_wind_content;
      MarqueeText unitWindContent = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitWindContent == null) {
        break missingId;
      }

      id = R.id.unit_wind_title;
      MarqueeText unitWindTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (unitWindTitle == null) {
        break missingId;
      }

      id = R.id.unit_wind_view;
      ConstraintLayout unitWindView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (unitWindView == null) {
        break missingId;
      }

      // The seven view_setting_* LinearLayouts are checked in the same chain after all the rows. A
      // missing one is reported only if every earlier id was found.
      id = R.id.view_setting_about;
      LinearLayout viewSettingAbout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingAbout == null) {
        break missingId;
      }

      id = R.id.view_setting_display;
      LinearLayout viewSettingDisplay = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingDisplay == null) {
        break missingId;
      }

      id = R.id.view_setting_notify;
      LinearLayout viewSettingNotify = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingNotify == null) {
        break missingId;
      }

      id = R.id.view_setting_push;
      LinearLayout viewSettingPush = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingPush == null) {
        break missingId;
      }

      id = R.id.view_setting_theme;
      LinearLayout viewSettingTheme = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingTheme == null) {
        break missingId;
      }

      id = R.id.view_setting_unit;
      LinearLayout viewSettingUnit = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingUnit == null) {
        break missingId;
      }

      id = R.id.view_setting_widgets;
      LinearLayout viewSettingWidgets = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSettingWidgets == null) {
        break missingId;
      }

      id = R.id.widgets_more;
      AppCompatImageView widgetsMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (widgetsMore == null) {
        break missingId;
      }

      id = R.id.widgets_title;
      MarqueeText widgetsTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (widgetsTitle == null) {
        break missingId;
      }

      id = R.id.widgets_view;
      ConstraintLayout widgetsView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (widgetsView == null) {
        break missingId;
      }

      // The second untyped lookup, handled like display_radar_new_point: any view class passes.
      id = R.id.widgets_view_new_point;
      View widgetsViewNewPoint = StyleableAttrs.findChildViewById(rootView, id);
      if (widgetsViewNewPoint == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every id above resolved to a
      // view that passed its cast.
      id = R.id.widgets_view_title;
      MarqueeText widgetsViewTitle = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (widgetsViewTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as runs of MarqueeText and ConstraintLayout, so a swap would
      // still compile and bind the wrong views. The root is cast again here and also passed as
      // activityRoot.
      return new ActivityWeatherSettingsBaseBinding((ConstraintLayout) rootView, aboutPrivacyMore,
          aboutPrivacyTitle, aboutPrivacyView, aboutRateMore, aboutRateTitle, aboutRateView,
          aboutTitle, aboutUpdateMore, aboutUpdateTitle, aboutUpdateView, activityRoot,
          animationView, animationViewTitle, animationViewValue, displayDatasourceContent,
          displayDatasourceTitle, displayDatasourceView, displayDateFormatContent,
          displayDateFormatTitle, displayDateFormatView, displayFontSizeContent,
          displayFontSizeTitle, displayFontSizeView, displayFontStyleContent, displayFontStyleTitle,
          displayFontStyleView, displayRadarContent, displayRadarNewPoint, displayRadarTitle,
          displayRadarView, displayShadowAlphaContent, displayShadowAlphaTitle,
          displayShadowAlphaView, displayThemeContent, displayThemeTitle, displayThemeView,
          displayTimeFormatContent, displayTimeFormatTitle, displayTimeFormatView, displayTitle,
          feedbackMore, feedbackTitle, feedbackView, hotCount, hotMore, hotTitle, hotView,
          layoutBanner, notificationAudioContent, notificationAudioSw, notificationAudioTitle,
          notificationAudioView, notificationReadyContent, notificationReadyTitle,
          notificationReadyView, notificationStyleContent, notificationStyleTitle,
          notificationStyleView, notificationView, notificationViewContent, notificationViewSw,
          notificationViewTitle, notifyTitle, pushAlertContent, pushAlertTitle, pushAlertView,
          pushDailyContent, pushDailyTitle, pushDailyView, pushSummarySw, pushSummaryTitle,
          pushSummaryView, pushTempContent, pushTempTitle, pushTempView, pushTitle,
          settingContentView, settingScroll, themeTitle, themeView, themeViewTitle, themeViewValue,
          binding_titleView, unitPrecipitationContent, unitPrecipitationTitle,
          unitPrecipitationView, unitPressureContent, unitPressureTitle, unitPressureView,
          unitTempContent, unitTempTitle, unitTempView, unitTitle, unitVisibilityContent,
          unitVisibilityTitle, unitVisibilityView, unitWindContent, unitWindTitle, unitWindView,
          viewSettingAbout, viewSettingDisplay, viewSettingNotify, viewSettingPush,
          viewSettingTheme, viewSettingUnit, viewSettingWidgets, widgetsMore, widgetsTitle,
          widgetsView, widgetsViewNewPoint, widgetsViewTitle);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // the full name in the form package:id/entry; for example, a missing push_title yields a name
    // ending in id/push_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with that resource name, for example
    // "Missing required view with ID: " followed by the package and id/push_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
