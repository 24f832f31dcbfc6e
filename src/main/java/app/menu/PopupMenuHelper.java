/*
 * Builds a menu popup lazily and shows it at an anchor view. getPopup creates the popup on first
 * use and copies in the anchor, callback, touchable flag and gravity held at that moment, so later
 * changes to those fields do not reach a popup that already exists. dismiss drops the cached
 * popup, so the next show builds a new one.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class PopupMenuHelper {

	public final Context context;
	public final MenuBuilder menu;
	public final boolean overflowOnly;
	public final int popupStyle;
	public View anchorView;
	public MenuPresenterCallback callback;
	public MenuPopup popup;
	public OnDismissListener dismissListener;
	public boolean touchable;
	public int gravity = Gravity.START;

	public PopupMenuHelper(final int popupStyle, final Context context, final View anchorView, final MenuBuilder menu, boolean overflowOnly) {
		this.context = context;
		this.menu = menu;
		this.anchorView = anchorView;
		this.overflowOnly = overflowOnly;
		this.popupStyle = popupStyle;
	}

	/**
	 * Registered on every popup that getPopup builds, so each popup's dismissal reports back to
	 * this helper.
	 */
	public final OnDismissListener internalDismissListener = new OnDismissListener(this);

	public final MenuPopup getPopup() {
		if (popup == null) {
			final Context context = this.context;
			final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			final Point point = new Point();
			display.getRealSize(point);
			// The shorter side of the full display decides the popup type; for example, 1080 by
			// 2340 pixels compares 1080 against the dimension resource.
			final int minSize = Math.min(point.x, point.y);
			final Resources res = context.getResources();

			final MenuPopup newPopup;
			// вид попапа выбирается по наименьшей стороне экрана
			if (minSize >= res.getDimensionPixelSize(2131099670)) {
				// Screens whose shorter side reaches the threshold get AnchoredPopupWindow;
				// smaller ones get SimpleMenuPopup.
				newPopup = new AnchoredPopupWindow(context, anchorView, popupStyle, overflowOnly);
			}
			else {
				newPopup = new SimpleMenuPopup(popupStyle, context, anchorView, menu, overflowOnly);
			}
			newPopup.addMenu(menu);
			newPopup.setOnDismissListener(internalDismissListener);
			newPopup.setAnchorView(anchorView);
			newPopup.setCallback(callback);
			newPopup.setTouchable(touchable);
			newPopup.setGravity(gravity);
			popup = newPopup;
		}
		return popup;
	}

	public final boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	/**
	 * Clears the cached popup so the next getPopup builds a fresh one, then notifies
	 * dismissListener if one is set.
	 */
	public void dismiss() {
		popup = null;
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	public final void show(final int x, final int y, final boolean useOffsets, boolean skipIcons) {
		final MenuPopup popup = getPopup();
		popup.setSkipIcons(skipIcons);

		if (useOffsets) {
			// при выравнивании вправо смещение отсчитывается от правого края якоря
			final int hgravity = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
			// Example: gravity that resolves to right, anchor width 200 and x of 250 give an
			// xOffset of 50; any other horizontal gravity uses x unchanged.
			final int xOffset = hgravity == Gravity.RIGHT ? x - anchorView.getWidth() : x;
			popup.setHorizontalOffset(xOffset);
			popup.setVerticalOffset(y);
			final float density = context.getResources().getDisplayMetrics().density;
			// Half of 48dp in pixels; at density 2.0 the inset is 48, so touchBounds is a 96-pixel
			// square centred on the offset point.
			final int inset = (int) (density * 48.0F / 2.0F);
			popup.touchBounds = new Rect(xOffset - inset, y - inset, xOffset + inset, y + inset);
		}

		popup.show();
	}

}
