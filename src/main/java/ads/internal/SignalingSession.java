/*
 * Session that passes all eleven listener sets to its base. It also keeps the finish set, which
 * onFinish notifies directly.
 */
package ads.internal;

public final class SignalingSession extends BaseSession {
  public final FinishListenerSet listener;
  public SignalingSession(
      ClickListenerSet m1,
      ImpressionListenerSet m2,
      AdListenerSet m3,
      LoadListenerSet m4,
      OpenListenerSet m5,
      CloseListenerSet m6,
      VideoListenerSet m7,
      EventListenerSet m8,
      RewardListenerSet m9,
      PaidListenerSet m10,
      FinishListenerSet listener
  ) {
    super(m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, listener);

    this.listener = listener;
  }

  @Override
  public void onFinish() {
    listener.notifyFinished();
  }
}
