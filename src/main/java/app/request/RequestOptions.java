/*
 * A final options type whose equality and hash code defer to BaseRequestOptions once the other
 * object is also a RequestOptions.
 */
package app.request;

public final class RequestOptions extends BaseRequestOptions<RequestOptions>
{
   @Override
   public final boolean equals(final Object obj)
   {
      if (!(obj instanceof RequestOptions))
         return false;
      return super.equals(obj);
   }

   @Override
   public final int hashCode()
   {
      return super.hashCode();
   }
}
