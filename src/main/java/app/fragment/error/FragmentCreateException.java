/*
 * Unchecked exception that carries a message and the related Fragment through FragmentException.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentCreateException extends FragmentException {

	public FragmentCreateException(String message, Fragment fragment) {
		super(message, fragment);
	}

}
