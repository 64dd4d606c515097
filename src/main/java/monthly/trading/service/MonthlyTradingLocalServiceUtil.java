/*
 * Static entry point to the local service for code that cannot have it injected. Each call asks a
 * registry tracker, opened once when the class loads, for the currently registered implementation.
 */
package monthly.trading.service;

import aQute.bnd.annotation.ProviderType;

import com.liferay.registry.RegistryUtil;
import com.liferay.registry.ServiceTracker;

import monthly.trading.model.MonthlyTrading;

/**
 * Provides the local service utility for MonthlyTrading.
 */
@ProviderType
public class MonthlyTradingLocalServiceUtil {

	public static MonthlyTrading addMonthlyTrading(
		MonthlyTrading monthlyTrading) {
		return getService().addMonthlyTrading(monthlyTrading);
	}

	public static MonthlyTrading updateMonthlyTrading(
		MonthlyTrading monthlyTrading) {
		return getService().updateMonthlyTrading(monthlyTrading);
	}

	public static MonthlyTradingLocalService getService() {
		// Null while no implementation is registered.
		return _serviceTracker.getService();
	}

	private static final ServiceTracker<MonthlyTradingLocalService, MonthlyTradingLocalService> _serviceTracker =
		RegistryUtil.getRegistry().trackServices(MonthlyTradingLocalService.class);

	static {
		_serviceTracker.open();
	}
}
