/*
 * Background job, run through the android-job library, that stops the OpenVPN connection if one is
 * active. VpnJobScheduler enqueues a request under the tag vpn-job and VpnJobCreator turns that
 * same tag back into a VpnJob when the library runs it, so both strings must match.
 */
package com.brabetor.ltq.d;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;

import de.blinkt.openvpn.core.VpnStatus;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VpnJob extends Job {
    public static final VpnJobScheduler Companion = new VpnJobScheduler();

    @Override
    @NotNull
    protected Job.Result onRunJob(@NotNull Job.Params params) {
        if (VpnStatus.isVPNActive()) {
            de.blinkt.openvpn.OpenVpnApi.stopVpn(getContext());
        }

        // Returns SUCCESS whether or not a VPN was running.
        return Job.Result.SUCCESS;
    }

    public static final class VpnJobCreator implements JobCreator {
        @Override
        @Nullable
        public Job create(@NotNull String tag) {
            // Returns null for any other tag, telling the library this creator cannot build it.
            return "vpn-job".equals(tag) ? new VpnJob() : null;
        }
    }

    public static final class VpnJobScheduler {
        private VpnJobScheduler() {
        }

        /**
         * The delay is an exact offset in milliseconds from now; the returned int is the job id
         * from schedule().
         */
        public final int scheduleJob(long delay) {
            JobRequest.Builder builder = new JobRequest.Builder("vpn-job");
            builder.setExact(delay);
            return builder.build().schedule();
        }
    }

}
