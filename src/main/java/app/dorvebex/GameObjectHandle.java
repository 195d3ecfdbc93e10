/*
 * Empty interface typing the manager's game object, which is cast to GameObjectImpl.
 */
package app.dorvebex;

public interface GameObjectHandle {
}
