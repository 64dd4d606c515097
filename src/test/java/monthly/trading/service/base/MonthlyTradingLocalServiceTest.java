/*
 * Exercises the monthly trading local service end to end against the in-memory portal that
 * PortalStandIn starts once for the class. Each test makes its own entries through _add, which
 * takes primary keys from the portal counter. Tests that filter by a fresh company id therefore
 * see only their own rows. The checks cover key and uuid lookups, paging, dynamic and actionable
 * queries, the persisted model registry, raw SQL, and a staging export followed by an import into
 * another group.
 */
package monthly.trading.service.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.liferay.counter.kernel.service.CounterLocalServiceUtil;
import com.liferay.exportimport.kernel.lar.ExportImportPathUtil;
import com.liferay.exportimport.kernel.lar.PortletDataContext;
import com.liferay.exportimport.kernel.lar.StagedModelModifiedDateComparator;
import com.liferay.exportimport.kernel.lar.StagedModelDataHandlerUtil;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalServiceRegistryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import monthly.trading.exception.NoSuchMonthlyTradingException;
import monthly.trading.model.MonthlyTrading;
import monthly.trading.service.MonthlyTradingLocalService;
import monthly.trading.service.MonthlyTradingLocalServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.standin.PortalStandIn;

public class MonthlyTradingLocalServiceTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		PortalStandIn.start();
	}

	@Test
	public void testCreateAndAdd() throws Exception {
		MonthlyTrading monthlyTrading = _service.createMonthlyTrading(_id());

		// Persisting twice checks that a later change to the same instance reaches its existing
		// row; the reload reads it back from the database.
		monthlyTrading.persist();
		monthlyTrading.setGroupId(5);
		monthlyTrading.persist();
		monthlyTrading = _service.getMonthlyTrading(monthlyTrading.getPrimaryKey());

		assertEquals(5, monthlyTrading.getGroupId());
		// 36 is the length of a generated UUID in hyphenated text form, assigned on save because
		// none was set.
		assertEquals(36, monthlyTrading.getUuid().length());
		assertTrue(monthlyTrading.getCreateDate().getTime() > 0);
	}

	@Test
	public void testGetAndFetch() {
		// The counter in PortalStandIn counts up from 1, so -1 is never a stored key.
		assertNull(_service.fetchMonthlyTrading(-1));
		assertThrows(NoSuchMonthlyTradingException.class,
			() -> _service.getMonthlyTrading(-1));
	}

	@Test
	public void testUpdate() throws Exception {
		MonthlyTrading monthlyTrading = _service.getMonthlyTrading(_add(1, 1,
					new Date(1000)).getPrimaryKey());

		monthlyTrading.setGroupId(7);
		_service.updateMonthlyTrading(monthlyTrading);
		monthlyTrading = _service.getMonthlyTrading(monthlyTrading.getPrimaryKey());

		assertEquals(7, monthlyTrading.getGroupId());
		// The entry was added with modified date 1000, and the update sets only the group, so the
		// save must stamp the current time.
		assertTrue(monthlyTrading.getModifiedDate().getTime() > 1000);
	}

	@Test
	public void testDelete() throws Exception {
		MonthlyTrading monthlyTrading = _add(1, 1, null);
		long id = _add(1, 1, null).getPrimaryKey();

		_service.deleteMonthlyTrading(monthlyTrading);
		// Covers both delete overloads; deleting the same key a second time must throw.
		_service.deleteMonthlyTrading(id);

		assertNull(_service.fetchMonthlyTrading(monthlyTrading.getPrimaryKey()));
		assertThrows(NoSuchMonthlyTradingException.class,
			() -> _service.deleteMonthlyTrading(id));
	}

	@Test
	public void testListAndCount() {
		_add(1, 1, null);

		int count = _service.getMonthlyTradingsCount();
		List<MonthlyTrading> monthlyTradings = new ArrayList<>(_service.getMonthlyTradings(
					0, 1));

		// Positions 0 to 1 and then 1 to count plus one must together give every row exactly once,
		// so the pages neither overlap nor skip a row.
		monthlyTradings.addAll(_service.getMonthlyTradings(1, count + 1));

		assertEquals(count, monthlyTradings.stream().distinct().count());
		assertEquals(count, monthlyTradings.size());
	}

	@Test
	public void testUuidLookups() throws Exception {
		long companyId = _id();
		MonthlyTrading monthlyTrading = _add(companyId, 1, new Date(1000));
		MonthlyTrading otherMonthlyTrading = _add(companyId, 2, null);
		String uuid = monthlyTrading.getUuid();

		// Two rows now share one uuid in the same company but sit in different groups, 1 and 2.
		otherMonthlyTrading.setUuid(uuid);
		_service.updateMonthlyTrading(otherMonthlyTrading);

		assertEquals(otherMonthlyTrading,
			_service.getMonthlyTradingByUuidAndGroupId(uuid, 2));
		assertThrows(NoSuchMonthlyTradingException.class,
			() -> _service.getMonthlyTradingByUuidAndGroupId(uuid, 3));
		assertEquals(2,
			_service.getMonthlyTradingsByUuidAndCompanyId(uuid, companyId).size());
		// The update gave the other entry a later modified date than 1000, and the test expects it
		// first, so this comparator orders newest first.
		assertEquals(Arrays.asList(otherMonthlyTrading),
			_service.getMonthlyTradingsByUuidAndCompanyId(uuid, companyId, 0, 1,
				new StagedModelModifiedDateComparator<>()));
	}

	@Test
	public void testDynamicQueries() {
		long companyId = _id();

		_add(companyId, 1, new Date(1000));

		MonthlyTrading monthlyTrading = _add(companyId, 1, null);

		assertEquals(2, _service.dynamicQuery(_byCompany(companyId)).size());
		assertEquals(1, _service.dynamicQuery(_byCompany(companyId), 1, 5).size());
		// The entry added without a date got the current time, later than 1000, so it leads the
		// newest-first order.
		assertEquals(Arrays.asList(monthlyTrading),
			_service.dynamicQuery(_byCompany(companyId), 0, 1,
				new StagedModelModifiedDateComparator<>()));
		assertEquals(2, _service.dynamicQueryCount(_byCompany(companyId)));
		assertEquals(1,
			_service.dynamicQueryCount(_byCompany(companyId),
				ProjectionFactoryUtil.countDistinct("groupId")));
	}

	@Test
	public void testActionableDynamicQueries() throws Exception {
		long companyId = _id();

		_add(companyId, 1, null);
		_add(companyId, 1, null);

		for (ActionableDynamicQuery actionableDynamicQuery : Arrays.asList(
				_service.getActionableDynamicQuery(),
				_service.getIndexableActionableDynamicQuery())) {
			List<Object> monthlyTradings = new ArrayList<>();

			actionableDynamicQuery.setCompanyId(companyId);
			actionableDynamicQuery.setPerformActionMethod(monthlyTradings::add);
			actionableDynamicQuery.performActions();

			// Each query must visit both entries of the fresh company exactly once.
			assertEquals(2, monthlyTradings.stream().distinct().count());
			assertEquals(2, monthlyTradings.size());
			assertEquals(2, actionableDynamicQuery.performCount());
		}
	}

	@Test
	public void testPersistedModelRegistry() throws Exception {
		String className = MonthlyTrading.class.getName();
		PersistedModelLocalService persistedModelLocalService = PersistedModelLocalServiceRegistryUtil.getPersistedModelLocalService(className);
		long id = _add(1, 1, null).getPrimaryKey();

		persistedModelLocalService.deletePersistedModel(persistedModelLocalService.getPersistedModel(
				id));

		assertNull(_service.fetchMonthlyTrading(id));

		// Stopping unregisters the module's services, so the registry must no longer return a
		// local service for the class; finally starts the portal again for later tests.
		PortalStandIn.stop();

		try {
			assertNull(PersistedModelLocalServiceRegistryUtil.getPersistedModelLocalService(
					className));
		}
		finally {
			PortalStandIn.start();
		}
	}

	@Test
	public void testRunSQL() throws Exception {
		long id = _add(1, 1, null).getPrimaryKey();

		((MonthlyTradingLocalServiceBaseImpl)_service).runSQL(
			"update MonthlyTrading set groupId = CAST_LONG('9') where monthlyTradingId = " +
			id);

		assertEquals(9, _service.getMonthlyTrading(id).getGroupId());
	}

	@Test
	public void testExport() throws Exception {
		long companyId = _id();
		MonthlyTrading monthlyTrading = _add(companyId, 1, new Date(2000));
		List<MonthlyTrading> monthlyTradings = Arrays.asList(monthlyTrading,
				_add(companyId, 1, new Date(9000)), _add(_id(), 1, new Date(2000)));
		PortletDataContext portletDataContext = PortalStandIn.newPortletDataContext(companyId,
				1, new Date(1000), new Date(3000));

		// Only the first entry is in this company with a modified date inside 1000 to 3000; the
		// one at 9000 is out of range and the third has another company.
		assertEquals(1,
			_service.getExportActionableDynamicQuery(portletDataContext)
					.performCount());
		assertEquals(1,
			portletDataContext.getManifestSummary()
							  .getModelAdditionCount(monthlyTrading.getStagedModelType()));

		_service.getExportActionableDynamicQuery(portletDataContext)
				.performActions();

		for (MonthlyTrading exportedMonthlyTrading : monthlyTradings) {
			// Only the first entry's model path may have been recorded by the export.
			assertEquals(exportedMonthlyTrading == monthlyTrading,
				portletDataContext.isPathExportedInScope(
					ExportImportPathUtil.getModelPath(exportedMonthlyTrading)));
		}

		// Importing into group 2 of the same company must create a copy that the original uuid
		// finds there.
		StagedModelDataHandlerUtil.importStagedModel(PortalStandIn.newPortletDataContext(
				companyId, 2, null, null), monthlyTrading);

		assertEquals(companyId,
			_service.getMonthlyTradingByUuidAndGroupId(monthlyTrading.getUuid(), 2)
					.getCompanyId());
	}

	/**
	 * Adds one entry with a fresh counter key; a null date lets the save stamp the current time.
	 */
	private MonthlyTrading _add(long companyId, long groupId, Date modifiedDate) {
		MonthlyTrading monthlyTrading = _service.createMonthlyTrading(_id());

		monthlyTrading.setCompanyId(companyId);
		monthlyTrading.setGroupId(groupId);

		if (modifiedDate != null) {
			monthlyTrading.setModifiedDate(modifiedDate);
		}

		return _service.addMonthlyTrading(monthlyTrading);
	}

	private DynamicQuery _byCompany(long companyId) {
		return _service.dynamicQuery()
					   .add(RestrictionsFactoryUtil.eq("companyId", companyId));
	}

	private long _id() {
		return CounterLocalServiceUtil.increment();
	}

	/**
	 * JUnit builds each test instance after setUpClass, so the service is registered by then,
	 * including the one published again after the registry test restarts the portal.
	 */
	private final MonthlyTradingLocalService _service = MonthlyTradingLocalServiceUtil.getService();
}
