/*
 * Keeps two Object fields whose runtime types depend on which constructor ran: a context holder
 * and a dependency provider, or parallel int and float arrays. get casts the fields to the holder
 * and provider types and builds a ContextBoundObject from them, so get requires an instance
 * created by the two-argument holder/provider constructor.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.ArrayList;

// 생성자에 따라 ContextBoundObject 생성용 의존성 쌍, 또는 정수 값 배열과 그 위치(0~1) 배열 쌍을 보관한다.
public final class ContextProviderFactory implements Factory {
    public final Object contextProvider;
    public final Object dependencyProvider;

    public ContextProviderFactory(ContextHolder contextHolder, DependencyProvider dependency) {
        this.contextProvider = contextHolder;
        this.dependencyProvider = dependency;
    }

    /**
     * Two values are placed at the ends of the range, at positions 0 and 1.
     */
    public ContextProviderFactory(int startValue, int endValue) {
        this.contextProvider = new int[]{startValue, endValue};
        this.dependencyProvider = new float[]{0.0F, 1.0F};
    }

    /**
     * Three values get positions 0, 0.5 and 1, which puts the center value at the midpoint.
     */
    public ContextProviderFactory(int startValue, int centerValue, int endValue) {
        this.contextProvider = new int[]{startValue, centerValue, endValue};
        this.dependencyProvider = new float[]{0.0F, 0.5F, 1.0F};
    }

    public ContextProviderFactory(ArrayList values, ArrayList positions) {
        // The size comes from values alone. A shorter positions list causes an
        // IndexOutOfBoundsException, extra positions are ignored, and a null entry in either list
        // fails when it is unboxed.
        int size = values.size();
        this.contextProvider = new int[size];
        this.dependencyProvider = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.contextProvider)[i] = (Integer) values.get(i);
            ((float[]) this.dependencyProvider)[i] = (Float) positions.get(i);
        }
    }

    @Override
    public Object get() {
        // Each get reads the holder's current instance and calls the provider's get again, then
        // wraps both in a new ContextBoundObject.
        Object context = ((ContextHolder)this.contextProvider).instance;
        Object dependency = ((DependencyProvider) this.dependencyProvider).get();
        return new ContextBoundObject((Context)context, (DependencyValue)dependency);
    }
}
