package monthly.trading.model.impl;

import aQute.bnd.annotation.ProviderType;

/**
 * The extended model implementation for the MonthlyTrading service.
 *
 * <p>
 * Helper methods and all application logic should be put in this class. Whenever methods are added, rerun ServiceBuilder to copy their definitions into the {@link monthly.trading.model.MonthlyTrading} interface.
 * </p>
 *
 * @generated
 */
@ProviderType
public class MonthlyTradingImpl extends MonthlyTradingBaseImpl {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Add methods to {@link monthly.trading.model.MonthlyTrading} if you add methods to this class.
	 */
}
