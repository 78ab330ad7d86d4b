// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package io.papermc.paper.datacomponent;

public interface DataComponentType {

    interface Valued<T> extends DataComponentType {
    }
}
