/*
 * Declares the data access operations the local service builds on: creating an unsaved instance,
 * and finding entries by uuid with group, by uuid with company, or page by page. The fetch form
 * gives null on no match, while the find form throws NoSuchMonthlyTradingException.
 */
package monthly.trading.service.persistence;

import aQute.bnd.annotation.ProviderType;

import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.List;

import monthly.trading.exception.NoSuchMonthlyTradingException;
import monthly.trading.model.MonthlyTrading;

/**
 * The persistence interface for the monthly trading service.
 */
@ProviderType
public interface MonthlyTradingPersistence extends BasePersistence<MonthlyTrading> {

	public MonthlyTrading create(long monthlyTradingId);

	public MonthlyTrading fetchByUUID_G(String uuid, long groupId);

	public MonthlyTrading findByUUID_G(String uuid, long groupId)
		throws NoSuchMonthlyTradingException;

	public List<MonthlyTrading> findByUuid_C(String uuid, long companyId);

	public List<MonthlyTrading> findByUuid_C(String uuid, long companyId,
		int start, int end, OrderByComparator<MonthlyTrading> orderByComparator);

	public List<MonthlyTrading> findAll(int start, int end);

	public int countAll();
}
