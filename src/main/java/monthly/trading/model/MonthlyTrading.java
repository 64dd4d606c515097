package monthly.trading.model;

import aQute.bnd.annotation.ProviderType;

import com.liferay.portal.kernel.annotation.ImplementationClassName;
import com.liferay.portal.kernel.model.PersistedModel;

/**
 * The extended model interface for the MonthlyTrading service.
 */
@ImplementationClassName("monthly.trading.model.impl.MonthlyTradingImpl")
@ProviderType
public interface MonthlyTrading extends MonthlyTradingModel, PersistedModel {
}
