/*
 * Empty interface that declares no members or methods of its own.
 */
package app.login;

public interface LoginState {
}
