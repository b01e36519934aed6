/*
 * Gives per-session access to the two DAOs. Each DaoConfig from the master's map is cloned before
 * its identity scope is set. As a result the scope belongs to this session alone, and the master's
 * shared entries stay untouched.
 */
package com.sg.cynovan.greendao.gen;

import com.sg.cynovan.data.ProvCtype;
import com.sg.cynovan.data.Tip;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tipDaoConfig;
    private final DaoConfig provCtypeDaoConfig;

    private final TipDao tipDao;
    private final ProvCtypeDao provCtypeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and clone then fails, when the map did not come from a DaoMaster that
        // registered this DAO class.
        tipDaoConfig = daoConfigMap.get(TipDao.class).clone();
        tipDaoConfig.initIdentityScope(type);

        provCtypeDaoConfig = daoConfigMap.get(ProvCtypeDao.class).clone();
        provCtypeDaoConfig.initIdentityScope(type);

        tipDao = new TipDao(tipDaoConfig, this);
        provCtypeDao = new ProvCtypeDao(provCtypeDaoConfig, this);

        // Lets entity-typed session calls find the right DAO for Tip or ProvCtype objects.
        registerDao(Tip.class, tipDao);
        registerDao(ProvCtype.class, provCtypeDao);
    }

    public TipDao getTipDao() {
        return tipDao;
    }

    public ProvCtypeDao getProvCtypeDao() {
        return provCtypeDao;
    }
}
