package app.menu;

import android.content.Context;
import android.os.Parcelable;

/**
 * Contract for objects that present a MenuBuilder. Each has an id from getId() and saves and
 * restores its own state.
 */
public interface MenuPresenter {

	/** Инициализирует презентер для заданного контекста и меню. */
	void initForMenu(Context context, MenuBuilder menu);

	void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

	boolean onSubMenuSelected(SubMenuBuilder subMenu);

	/** Задаёт колбек презентера. */
	void setCallback(MenuPresenterCallback callback);

	boolean flagActionItems();

	boolean expandItemActionView(MenuItemImpl item);

	boolean collapseItemActionView(MenuItemImpl item);

	/** Возвращает состояние презентера для сохранения. */
	Parcelable onSaveInstanceState();

	/** Восстанавливает состояние, ранее возвращённое {@link #onSaveInstanceState()}. */
	void onRestoreInstanceState(Parcelable state);

	/** Возвращает идентификатор презентера. */
	int getId();

	void setCloseOnSelect(boolean cancelable);

}
