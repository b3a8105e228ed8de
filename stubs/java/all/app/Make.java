/*
 * Stand-in for the Make app, a whole program of its own that is not part of this repository
 * (see StandInApp).
 */
package all.app;

public class Make extends StandInApp {
	// AppMember.createApp builds each app through its public no-argument constructor.
	public Make() {
		super("Make");
	}
}
