/*
 * Empty interface with no members, so implementing it carries no behaviour.
 */
package app.factory;

public interface BidDetailsComponent {

}
