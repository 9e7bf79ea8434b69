/*
 * Builds a new ReportingClient on every get(). It combines the default executor type, the TV data
 * provider's value, the loaded data source and the string provider's value.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

public final class CompositeProvider implements Supplier {
    public final Provider firstSource;
    public final Provider tvSource;
    public final Provider dataSource;
    public final Provider stringSource;
    public CompositeProvider(Provider firstSource, Provider tvSource, Provider dataSource, Provider stringSource){
        this.firstSource = firstSource;
        this.tvSource = tvSource;
        this.dataSource = dataSource;
        this.stringSource = stringSource;
    }
    @Override
    public final Object get(){
        ExecutorType exec = Executors.defaultType;
        // Throws NullPointerException when Executors.defaultType is null, before any provider is
        // asked for a value.
        Preconditions.checkNotNull(exec);
        return new ReportingClient(exec, (TvData) tvSource.get(), ((DataSource) dataSource).load(), (String) stringSource.get());
    }
}
