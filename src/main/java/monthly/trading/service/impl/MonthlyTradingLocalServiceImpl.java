package monthly.trading.service.impl;

import aQute.bnd.annotation.ProviderType;

import monthly.trading.service.base.MonthlyTradingLocalServiceBaseImpl;

/**
 * The implementation of the monthly trading local service.
 */
@ProviderType
public class MonthlyTradingLocalServiceImpl
	extends MonthlyTradingLocalServiceBaseImpl {
}
