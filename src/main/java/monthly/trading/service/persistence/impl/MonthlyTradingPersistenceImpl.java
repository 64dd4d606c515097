/*
 * Reads and writes monthly tradings through Hibernate sessions with HQL. Every query goes through
 * _list, which opens a session, binds the parameters in placeholder order, applies the start and
 * end positions, clears the modified-date flag of each loaded model and always closes the session.
 * _first then reduces a list to its first entry or null. Before the session inserts or updates a
 * row, saving fills in a missing uuid, creation date and modified date, and the find methods turn
 * a null fetch into NoSuchMonthlyTradingException.
 */
package monthly.trading.service.persistence.impl;

import aQute.bnd.annotation.ProviderType;

import com.liferay.portal.kernel.dao.orm.Query;
import com.liferay.portal.kernel.dao.orm.QueryPos;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.service.persistence.impl.BasePersistenceImpl;
import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.kernel.util.StringBundler;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.kernel.uuid.PortalUUIDUtil;

import java.io.Serializable;

import java.util.Date;
import java.util.List;

import monthly.trading.exception.NoSuchMonthlyTradingException;
import monthly.trading.model.MonthlyTrading;
import monthly.trading.model.impl.MonthlyTradingImpl;
import monthly.trading.model.impl.MonthlyTradingModelImpl;
import monthly.trading.service.persistence.MonthlyTradingPersistence;

/**
 * The persistence implementation for the monthly trading service.
 */
@ProviderType
public class MonthlyTradingPersistenceImpl extends BasePersistenceImpl<MonthlyTrading>
	implements MonthlyTradingPersistence {

	public MonthlyTradingPersistenceImpl() {
		setModelClass(MonthlyTrading.class);
	}

	@Override
	public MonthlyTrading create(long monthlyTradingId) {
		MonthlyTrading monthlyTrading = new MonthlyTradingImpl();

		// Marking the instance new makes updateImpl insert it with session.save and fill in its
		// creation date.
		monthlyTrading.setNew(true);
		monthlyTrading.setPrimaryKey(monthlyTradingId);

		return monthlyTrading;
	}

	@Override
	public MonthlyTrading remove(Serializable primaryKey)
		throws NoSuchMonthlyTradingException {
		// A missing key raises NoSuchMonthlyTradingException from findByPrimaryKey before any
		// delete is tried.
		return remove(findByPrimaryKey(primaryKey));
	}

	@Override
	protected MonthlyTrading removeImpl(MonthlyTrading monthlyTrading) {
		Session session = null;

		try {
			session = openSession();

			session.delete(monthlyTrading);
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}

		return monthlyTrading;
	}

	@Override
	protected MonthlyTrading updateImpl(MonthlyTrading monthlyTrading) {
		Date now = new Date();

		// An empty uuid gets a generated one, so every saved entry can be looked up by uuid. A
		// uuid that is already set is kept, even when another row has it.
		if (Validator.isNull(monthlyTrading.getUuid())) {
			monthlyTrading.setUuid(PortalUUIDUtil.generate());
		}

		// The creation date is filled only on insert and only when missing, so an explicit date
		// survives and later saves here never change it.
		if (monthlyTrading.isNew() && (monthlyTrading.getCreateDate() == null)) {
			monthlyTrading.setCreateDate(now);
		}

		// The current time is used unless the caller set a modified date since the last reset. An
		// entry added with modified date 1000 keeps 1000, while a later update that only changes
		// the group gets the current time.
		if (!((MonthlyTradingModelImpl)monthlyTrading).hasSetModifiedDate()) {
			monthlyTrading.setModifiedDate(now);
		}

		Session session = null;

		try {
			session = openSession();

			if (monthlyTrading.isNew()) {
				session.save(monthlyTrading);

				// Cleared after the insert so the next save of the same object takes the
				// saveOrUpdate path.
				monthlyTrading.setNew(false);
			}
			else {
				session.saveOrUpdate(monthlyTrading);
			}
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}

		monthlyTrading.resetOriginalValues();

		return monthlyTrading;
	}

	@Override
	public MonthlyTrading fetchByPrimaryKey(Serializable primaryKey) {
		return _first(_list(_SQL_SELECT_MONTHLYTRADING +
				" WHERE monthlyTrading.monthlyTradingId = ?", QueryUtil.ALL_POS,
				QueryUtil.ALL_POS, primaryKey));
	}

	@Override
	public MonthlyTrading findByPrimaryKey(Serializable primaryKey)
		throws NoSuchMonthlyTradingException {
		MonthlyTrading monthlyTrading = fetchByPrimaryKey(primaryKey);

		if (monthlyTrading == null) {
			throw new NoSuchMonthlyTradingException("monthlyTradingId=" +
				primaryKey);
		}

		return monthlyTrading;
	}

	@Override
	public MonthlyTrading fetchByUUID_G(String uuid, long groupId) {
		return _first(_list(_SQL_SELECT_MONTHLYTRADING + _FINDER_COLUMN_UUID +
				"monthlyTrading.groupId = ?", QueryUtil.ALL_POS,
				QueryUtil.ALL_POS, uuid, groupId));
	}

	@Override
	public MonthlyTrading findByUUID_G(String uuid, long groupId)
		throws NoSuchMonthlyTradingException {
		MonthlyTrading monthlyTrading = fetchByUUID_G(uuid, groupId);

		if (monthlyTrading == null) {
			throw new NoSuchMonthlyTradingException("uuid=" + uuid +
				", groupId=" + groupId);
		}

		return monthlyTrading;
	}

	@Override
	public List<MonthlyTrading> findByUuid_C(String uuid, long companyId) {
		return findByUuid_C(uuid, companyId, QueryUtil.ALL_POS,
			QueryUtil.ALL_POS, null);
	}

	@Override
	public List<MonthlyTrading> findByUuid_C(String uuid, long companyId,
		int start, int end, OrderByComparator<MonthlyTrading> orderByComparator) {
		StringBundler query = new StringBundler();

		query.append(_SQL_SELECT_MONTHLYTRADING);
		query.append(_FINDER_COLUMN_UUID);
		query.append("monthlyTrading.companyId = ?");

		// Each order-by field becomes monthlyTrading.<field> with ASC or DESC; a single descending
		// modifiedDate field appends " ORDER BY monthlyTrading.modifiedDate DESC".
		if (orderByComparator != null) {
			String[] orderByFields = orderByComparator.getOrderByFields();

			for (int i = 0; i < orderByFields.length; i++) {
				query.append((i == 0) ? " ORDER BY monthlyTrading." : ", monthlyTrading.");
				query.append(orderByFields[i]);
				query.append(orderByComparator.isAscending(orderByFields[i]) ? " ASC" : " DESC");
			}
		}

		return _list(query.toString(), start, end, uuid, companyId);
	}

	@Override
	public List<MonthlyTrading> findAll(int start, int end) {
		return _list(_SQL_SELECT_MONTHLYTRADING, start, end);
	}

	@Override
	public int countAll() {
		List<Long> list = _list("SELECT COUNT(monthlyTrading) FROM MonthlyTrading monthlyTrading",
				QueryUtil.ALL_POS, QueryUtil.ALL_POS);

		// COUNT yields exactly one row, so get(0) is defined even on an empty table; the long is
		// narrowed to int.
		return list.get(0).intValue();
	}

	private MonthlyTrading _first(List<MonthlyTrading> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	private <T> List<T> _list(String hql, int start, int end, Object... params) {
		Session session = null;

		try {
			session = openSession();

			Query q = session.createQuery(hql);

			QueryPos qPos = QueryPos.getInstance(q);

			for (Object param : params) {
				qPos.add(param);
			}

			List<T> list = (List<T>)QueryUtil.list(q, getDialect(), start, end);

			// Count queries return Long rows, hence the instanceof check; loaded models get their
			// modified-date flag cleared.
			for (T model : list) {
				if (model instanceof MonthlyTrading) {
					((MonthlyTrading)model).resetOriginalValues();
				}
			}

			return list;
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}
	}

	private static final String _SQL_SELECT_MONTHLYTRADING = "SELECT monthlyTrading FROM MonthlyTrading monthlyTrading";
	/**
	 * Ends with AND, so each query built from it must append one more condition before binding.
	 */
	private static final String _FINDER_COLUMN_UUID = " WHERE monthlyTrading.uuid = ? AND ";
}
