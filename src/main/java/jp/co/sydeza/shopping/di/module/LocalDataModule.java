package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.data.db.SydezaDatabase;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;

public class LocalDataModule {
    /**
     * This name and version are passed unchanged to every SydezaDatabase built below.
     */
    private static final String DATABASE_NAME = "sydeza.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Returns a new SydezaDatabase object per call.
     */
    public DatabaseService provideDatabaseService(Context context) {
        return new SydezaDatabase(context, DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Returns a new SharedPrefInteractor per call.
     */
    public KvsService provideKvsService(Context context) {
        return new SharedPrefInteractor(context);
    }
}
