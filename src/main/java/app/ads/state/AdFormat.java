/*
 * Contract for an ad format: each format reports its AdType through getType.
 */
package app.ads.state;

public interface AdFormat
{
    AdType getType();
}
