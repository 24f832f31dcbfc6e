package app.fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Базовое исключение для ошибок, связанных с {@link Fragment}
 */
public abstract class FragmentException extends RuntimeException {

	/**
	 * The fragment the error concerns. The constructor stores it without a null check.
	 */
	public final Fragment fragment;

	public FragmentException(String message, Fragment fragment) {
		super(message);
		this.fragment = fragment;
	}

}
