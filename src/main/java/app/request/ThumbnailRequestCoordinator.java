/*
 * Runs a full request and a thumbnail request as one Request, tracking each child with an integer
 * state code guarded by a shared lock. Calls to begin, pause and clear fan out to both children.
 * Child callbacks update the states, and only the full request's success or failure is passed up
 * to the parent coordinator. The can* gates let the children ask whether they may set an image or
 * notify, consulting the parent first when there is one. Both children must be assigned before any
 * method other than isEquivalentTo runs, because the others dereference them without null checks.
 */
package app.request;

import app.state.RequestStates;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request
{
   /**
    * Lock passed in by the constructor. Every method except isEquivalentTo synchronizes on it, so
    * callers passing the same object serialize with this coordinator.
    */
   public final Object requestLock;
   public final RequestCoordinator parentCoordinator;

   /**
    * Assigned after construction. They are volatile so that unsynchronized readers such as
    * isEquivalentTo see the latest child.
    */
   public volatile Request fullRequest;
   public volatile Request thumbRequest;

   // State codes: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed
   public int fullState = 3;
   public int thumbState = 3;
   /**
    * True only while begin runs. The finally block resets it even if a child's begin throws.
    */
   public boolean isRestarting;

   @Override
   public boolean isAnyResourceSet()
   {
      synchronized (requestLock)
      {
         // The coordinator counts as having a resource as soon as either child holds one.
         return thumbRequest.isAnyResourceSet() || fullRequest.isAnyResourceSet();
      }
   }

   @Override
   public boolean isEquivalentTo(final Request other)
   {
      if (other instanceof ThumbnailRequestCoordinator)
      {
         final ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) other;
         // Compares the children pairwise, null-aware, without taking the lock. Any other Request
         // type is never equivalent.
         return (this.fullRequest == null ? that.fullRequest == null : this.fullRequest.isEquivalentTo(that.fullRequest)) && (this.thumbRequest == null ? that.thumbRequest == null : this.thumbRequest.isEquivalentTo(that.thumbRequest));
      }
      return false;
   }

   @Override
   public void onRequestSuccess(final Request request)
   {
      synchronized (requestLock)
      {
         // Any request that is not the full one is treated as the thumbnail. Only the full
         // request's success reaches the parent.
         if (request.equals(fullRequest))
         {
            fullState = 4;
            if (parentCoordinator != null)
               parentCoordinator.onRequestSuccess(this);
         }
         else
            thumbState = 4;
      }
   }

   @Override
   public void clear()
   {
      synchronized (requestLock)
      {
         isRestarting = false;
         fullState = 3;
         thumbState = 3;
         thumbRequest.clear();
         fullRequest.clear();
      }
   }

   @Override
   public boolean canSetImage(final Request request)
   {
      synchronized (requestLock)
      {
         // The full request may always set the image. The thumbnail may set it only while the
         // full request holds no resource.
         return ((parentCoordinator == null || parentCoordinator.canSetImage(ThumbnailRequestCoordinator.this)) && (request.equals(fullRequest) || !fullRequest.isAnyResourceSet()));
      }
   }

   @Override
   public boolean canNotifyCleared(final Request request)
   {
      synchronized (requestLock)
      {
         // Only the full request may report being cleared, and not while it is paused (state 2).
         return (parentCoordinator == null || parentCoordinator.canNotifyCleared(ThumbnailRequestCoordinator.this)) && request.equals(fullRequest) && fullState != 2;
      }
   }

   @Override
   public boolean isCleared()
   {
      synchronized (requestLock)
      {
         // isCleared, isComplete and isRunning all reflect the full request alone. The thumbnail's
         // state never affects them.
         return fullState == 3;
      }
   }

   @Override
   public boolean canNotifyStatusChanged(final Request request)
   {
      synchronized (requestLock)
      {
         // The thumbnail may report status changes only until the full request completes (state
         // 4).
         return (parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(ThumbnailRequestCoordinator.this)) && (request.equals(fullRequest) || fullState != 4);
      }
   }

   @Override
   public RequestCoordinator getRoot()
   {
      synchronized (requestLock)
      {
         // Walks up the parent chain, so the result is the topmost coordinator.
         return parentCoordinator != null ? parentCoordinator.getRoot() : this;
      }
   }

   @Override
   public void begin()
   {
      synchronized (requestLock)
      {
         isRestarting = true;
         try
         {
            // The thumbnail starts unless the full request has already completed or the thumbnail
            // is already running. After a pause (state 2), both children restart.
            if (fullState != 4 && thumbState != 1)
            {
               thumbState = 1;
               thumbRequest.begin();
            }
            // isRestarting can only be false here if thumbRequest.begin() re-entered clear() on
            // this thread, which the reentrant lock allows. In that case the full request is not
            // started.
            if (isRestarting && fullState != 1)
            {
               fullState = 1;
               fullRequest.begin();
            }
         }
         finally
         {
            isRestarting = false;
         }
      }
   }

   @Override
   public boolean isComplete()
   {
      synchronized (requestLock)
      {
         return fullState == 4;
      }
   }

   @Override
   public boolean isRunning()
   {
      synchronized (requestLock)
      {
         return fullState == 1;
      }
   }

   @Override
   public void onRequestFailed(final Request request)
   {
      synchronized (requestLock)
      {
         // A thumbnail failure is only recorded. It is not passed to the parent.
         if (request.equals(thumbRequest))
         {
            thumbState = 5;
            return;
         }
         fullState = 5;
         if (parentCoordinator != null)
            parentCoordinator.onRequestFailed(this);
         // After the full request fails, the thumbnail is cleared as well, unless RequestStates
         // reports its state as complete.
         if (!RequestStates.isComplete(thumbState))
            thumbRequest.clear();
      }
   }

   @Override
   public void pause()
   {
      synchronized (requestLock)
      {
         // Children whose state RequestStates reports as complete are left alone, so a finished
         // result is not put back into the paused state.
         if (!RequestStates.isComplete(thumbState))
         {
            thumbState = 2;
            thumbRequest.pause();
         }
         if (!RequestStates.isComplete(fullState))
         {
            fullState = 2;
            fullRequest.pause();
         }
      }
   }

   public ThumbnailRequestCoordinator(final Object lock, final RequestCoordinator parent)
   {
      this.requestLock = lock;
      this.parentCoordinator = parent;
   }
}
