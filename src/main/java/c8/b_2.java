// Hilt's GeneratedComponentManager as R8 named it in the return-trip bid screen's base: a() is generatedComponent().
package c8;

public interface b_2 extends components.ComponentProvider {
    Object a();

    @Override
    default Object generatedComponent() {
        return a();
    }
}
