/*
 * Empty abstract base that leaves getRequest for concrete subclasses to supply.
 */
package app.ads.state;

public abstract class AbstractAdRequestProvider implements AdRequestProvider
{
}
