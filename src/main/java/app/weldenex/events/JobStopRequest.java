/*
 * Carries one job tag string, given at construction and replaceable through the setter.
 */
package app.weldenex.events;

public class JobStopRequest {
    private String jobTag;

    public JobStopRequest(String jobTag) {
        this.jobTag = jobTag;
    }

    public String getJobTag() {
        return jobTag;
    }

    public void setJobTag(String jobTag) {
        this.jobTag = jobTag;
    }
}
