package sdk.game.shaw.able;

/** Told when the player has earned the reward of a rewarded video. */
public interface GameRewardListener {
	/**
	 * Takes no arguments, so the listener itself must know which reward it stands for.
	 */
	public void reward();
}
