package app.apimapping;

import com.cyteto.cache.AppDatabase_Impl;

public final class RecordStatements {
    public final RecordDeleteQuery clearStatement;
    public final AppDatabase_Impl database;
    public final RecordDeleteQuery deleteByIdStatement;
    public final RecordInsertAdapter insertAdapter;

    public RecordStatements(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new RecordInsertAdapter(appDatabase_Impl, 0);
        this.clearStatement = new RecordDeleteQuery(appDatabase_Impl, 0);
        this.deleteByIdStatement = new RecordDeleteQuery(appDatabase_Impl, 1);
    }
}
