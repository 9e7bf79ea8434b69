package unnamed;

import com.google.common.base.Preconditions;

public final class CompositeProvider implements Supplier {
    public final Provider2 firstSource;
    public final Provider2 tvSource;
    public final Provider2 dataSource;
    public final Provider2 stringSource;
    public CompositeProvider(Provider2 firstSource, Provider2 tvSource, Provider2 dataSource, Provider2 stringSource){
        this.firstSource = firstSource;
        this.tvSource = tvSource;
        this.dataSource = dataSource;
        this.stringSource = stringSource;
    }
    @Override
    public final Object get(){
        // The executor type is checked before the client is built. A null value fails here rather
        // than inside ReportingClient.
        ExecutorType exec = Executors.defaultType;
        Preconditions.checkNotNull(exec);
        // A new ReportingClient is built on every get(), and dataSource is loaded again each time.
        return new ReportingClient(exec, (TvData) tvSource.get(), ((DataSource) dataSource).load(), (String) stringSource.get());
    }
}
