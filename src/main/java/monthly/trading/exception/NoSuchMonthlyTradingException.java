/*
 * Raised when a persistence lookup by primary key, or by uuid and group, finds no monthly trading.
 */
package monthly.trading.exception;

import aQute.bnd.annotation.ProviderType;

import com.liferay.portal.kernel.exception.NoSuchModelException;

/**
 * Thrown when a monthly trading could not be found.
 */
@ProviderType
public class NoSuchMonthlyTradingException extends NoSuchModelException {

	public NoSuchMonthlyTradingException(String msg) {
		super(msg);
	}
}
