/*
 * Application exception that only passes its message on to BaseException.
 */
package app.exceptions;

import app.core.BaseException;

public final class AppException extends BaseException {
	public AppException(String str) {
		super(str);
	}
}
